/*
 * Shows the user's joined matches in a RecyclerView, one card per Matches entry: a tournament
 * layout for entries whose match_format is "tourney" and the regular match layout for the rest.
 * Binding reads the section positions, the image URL prefix and the server time from the owning
 * MyLeagueCricketFragment. It fills the status line with a live countdown, a day-and-time label,
 * or a text chosen from match_status, admin_status, active and closed. Each holder can own one
 * CountDownTimer, cancelled on every rebind and on recycle, so only the current row's timer writes
 * into its views. Tapping a card copies the row's data into intent extras and application-wide
 * fields and opens JoinedLeagueActivity, while a tap on rightLayout of a tournament card calls
 * fragment.loadTourneyData.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.JoinedLeagueActivity;
import com.brareno.Activities.MainActivity;
import com.brareno.bean.ResponseBeanModel.Matches;
import com.brareno.Fragments.MyLeagueCricketFragment;
import com.brareno.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.brareno.Appconstant.AppConstants;
import com.brareno.Activities.BrareNoApplication;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class MyLeagueMatchAdapter extends RecyclerView.Adapter<MyLeagueMatchAdapter.MatchViewHolder> {
    private final Context context;
    /**
     * Owning fragment; supplies startedIndex, notStartedIndex, completedIndex, the teamImages URL
     * prefix, serverTimestamp, sportTitle and loadTourneyData, all used below.
     */
    private final MyLeagueCricketFragment fragment;
    /**
     * Held by reference from the constructor; bind and click code write closing_ts and closed back
     * into these entries, so the caller's list sees those changes.
     */
    private ArrayList<Matches> matches;

    public MyLeagueMatchAdapter(Context mContext, ArrayList<Matches> matchList, MyLeagueCricketFragment myLeagueCricketFragment) {
        context = mContext;
        matches = matchList;
        fragment = myLeagueCricketFragment;
    }

    @Override
    public MatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 2) { //tournament matches view
            view = LayoutInflater.from(context).inflate(R.layout.home_list_item_tourney_contest, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_view_my_league, parent, false);
        }
        return new MatchViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // The comparison ignores case, so "Tourney" also gives 2; a null match_format throws here,
        // so every entry needs one.
        if(matches.get(position).match_format.equalsIgnoreCase("tourney")){
            return 2;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(final MatchViewHolder holder, final int position) {

        final Matches match=matches.get(position);

        // The heading appears only on the row whose position equals one of the fragment's indices,
        // tested in this order, so the earlier label wins if two indices coincide. Example:
        // startedIndex 0 and notStartedIndex 3 put the live heading on row 0, the upcoming heading
        // on row 3, and no heading on rows 1 and 2.
        if(position == fragment.startedIndex ){
            holder.matchTypeText.setVisibility(View.VISIBLE);
            holder.matchTypeText.setText(context.getResources().getString(R.string.live_matches_leagues));
        }else if(position == fragment.notStartedIndex){
            holder.matchTypeText.setVisibility(View.VISIBLE);
            holder.matchTypeText.setText(context.getResources().getString(R.string.upcomming_league));
        }else if(position == fragment.completedIndex){
            holder.matchTypeText.setVisibility(View.VISIBLE);
            holder.matchTypeText.setText(context.getResources().getString(R.string.concluded_leagues));
        }else{
            // Hidden explicitly so that a recycled holder which showed a heading does not keep it.
            holder.matchTypeText.setVisibility(View.GONE);
        }

        if (matches.get(position).match_format.equalsIgnoreCase("tourney")) {

            // A null or empty tournament_fantasy_name falls back to the tourney_fantasy string.
            if (TextUtils.isEmpty(match.tournament_fantasy_name)) {
                holder.formatText.setText(context.getResources().getString(R.string.tourney_fantasy));
            } else {
                holder.formatText.setText(match.tournament_fantasy_name);
            }

            holder.formatTypeText.setText(match.season_name);
            holder.matchCountText.setText(match.no_of_matches);
            // The range is the start day-month label, then " - ", then the end label.
            holder.dateText.setText(AppUtils.formatIsoDayMonthLabel(match.start_date_india) + " - " +
                    AppUtils.formatIsoDayMonthLabel(match.end_date_india));
            holder.shortNameA.setText(match.team_a_short_name);
            holder.shortNameB.setText(match.team_b_short_name);

            // The flag URL is the fragment's teamImages prefix followed by the flag name; the
            // placeholder shows until the image loads, and dontAnimate swaps in the image without
            // a transition.
            Glide.with(context).load(fragment.teamImages + match.team_a_flag).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.icon_default).dontAnimate().into(holder.flagA);

            Glide.with(context).load(fragment.teamImages + match.team_b_flag).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.icon_default).dontAnimate().into(holder.flagB);


            holder.rightLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time to pick the entry whose tournament
                    // data the fragment loads.
                    fragment.loadTourneyData(matches.get(position).match_key, matches.get(position).season_name);
                }
            });


            // Hidden by default; only the started branch shows the animation again.
            holder.liveAnimation.setVisibility(View.GONE);
            // Stops the countdown left over from the entry this holder showed before, so it cannot
            // overwrite the new status text.
            if (holder.timer != null) {
                holder.timer.cancel();
            }

            if(match.match_status.equalsIgnoreCase("notstarted")){  //not started

                // The checks run in order: active "4", then closed "1", then whether the start is
                // still after the fragment's serverTimestamp. The first one that holds decides the
                // text.
                if(match.active.equals("4")){
                    holder.statusText.setText(fragment.getString(R.string.freez_match_timer));
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.timer_color));
                }else if(match.closed.equals("1")){
                    holder.statusText.setText(context.getResources().getString(R.string.league_closed));
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.timer_color));
                } else if((Long.parseLong(match.start_date_unix) > fragment.serverTimestamp)){

                    holder.statusText.setTextColor(context.getResources().getColor(R.color.timer_color));

                    // Writes the default back into the shared Matches entry, so later binds and
                    // the click handler see the same closing_ts.
                    if (match.closing_ts == null || match.closing_ts.equals("")) {//fall back to the default closing time
                        match.closing_ts = AppConstants.DEFAULT_CLOSING_TS;
                    }
                    // Seconds left until the entry closes: the start time, minus the application's
                    // serverTimeStamp, minus closing_ts. Example: start 10000, server 4000 and
                    // closing_ts 600 give 5400 s, a 90-minute countdown.
                    long timeToCount = Long.parseLong(match.start_date_unix) - ((BrareNoApplication) BrareNoApplication.getAppContext()).serverTimeStamp -
                            Long.parseLong(match.closing_ts);
                    // Runs a countdown only when isLessThanSixHours accepts timeToCount; otherwise
                    // the row gets a static day-and-time label.
                    if (AppUtils.isLessThanSixHours(timeToCount)) {
                        // Converts seconds to milliseconds and ticks once per second; the timer is
                        // stored on the holder so that the next bind and onViewRecycled can cancel
                        // it.
                        holder.timer = new CountDownTimer(timeToCount * 1000, 1000) {

                            @Override
                            public void onTick(long millisUntilFinished) {
                                holder.statusText.setText(AppUtils.formatCountdown(millisUntilFinished));
                            }

                            @Override
                            public void onFinish() {
                                // At zero the text switches to league_closed and stays that way
                                // until the row is bound again.
                                holder.statusText.setText(context.getResources().getString(R.string.league_closed));
                            }
                        }.start();
                    } else {
                        // DateUtils.isToday expects milliseconds, hence the multiplication by
                        // 1000; isTomorrow and formatTimeFromSeconds take the raw seconds.
                        if (DateUtils.isToday(Long.parseLong(match.start_date_unix) * 1000))
                            holder.statusText.setText(context.getString(R.string.today) + " | " + AppUtils.formatTimeFromSeconds(Long.parseLong(match.start_date_unix)));
                        else if (AppUtils.isTomorrow(Long.parseLong(match.start_date_unix))) {
                            holder.statusText.setText(context.getString(R.string.tomarow) + " | " + AppUtils.formatTimeFromSeconds(Long.parseLong(match.start_date_unix)));
                        } else {
                            // Neither today nor tomorrow: formatMatchTime receives both the start
                            // second and timeToCount.
                            holder.statusText.setText(AppUtils.formatMatchTime(Long.parseLong(match.start_date_unix), timeToCount));
                        }
                    }
                }else{
                    // A start time not after the fragment's serverTimestamp is shown as closed.
                    holder.statusText.setText(context.getResources().getString(R.string.league_closed));
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.timer_color));
                }
            } else if(match.match_status.equalsIgnoreCase("started")){
                holder.statusText.setText(context.getResources().getString(R.string.captital_live));
                holder.statusText.setTextColor(context.getResources().getColor(R.color.primary_green));
                // The cast requires liveAnimation to hold an AnimationDrawable; the start is
                // posted to the view's queue, so it runs after this bind returns.
                final AnimationDrawable drawable = (AnimationDrawable) holder.liveAnimation.getDrawable();
                holder.liveAnimation.post(new Runnable() {
                    @Override
                    public void run() {
                        drawable.start();   // Start the animation
                    }
                });
                holder.liveAnimation.setVisibility(View.VISIBLE);

            }else if (match.admin_status.equals("1")  && match.match_status.equalsIgnoreCase("completed")) {
                holder.statusText.setTextColor(context.getResources().getColor(R.color.yellow_color));
                holder.statusText.setText(context.getResources().getString(R.string.points_in_review));
            }else if(match.match_status.equalsIgnoreCase("completed")){//completed

                holder.statusText.setTextColor(context.getResources().getColor(R.color.timer_color));
                // Shows the match_result text exactly as the entry carries it.
                holder.statusText.setText(match.match_result);
            }

            /*In case of match */
        } else {

            // The same stale-timer cancel as the tournament branch, applied to regular cards.
            if (holder.timer != null) {
                holder.timer.cancel();
            }

            // secondInningText shows only for an entry that has a parent_match_key and is not
            // completed.
            if (null == match.parent_match_key) { //first innig
                holder.secondInningText.setVisibility(View.GONE);
            } else { //second inning
                if (match.match_status != null && match.match_status.equalsIgnoreCase("completed")) {
                    holder.secondInningText.setVisibility(View.GONE);
                } else {
                    holder.secondInningText.setVisibility(View.VISIBLE);
                }
            }


            // liveLayout stays hidden for both innings until match_status becomes started.
            if(match.match_status.equalsIgnoreCase("notstarted")){//not started
                if (match.parent_match_key == null) { //First Inning
                    holder.liveLayout.setVisibility(View.GONE);
                } else { //Second Inning

                    holder.liveLayout.setVisibility(View.GONE);
                }

                holder.statusText.setVisibility(View.VISIBLE);
                if(match.active.equals("4")){
                    holder.statusText.setText(fragment.getString(R.string.freez_match_timer));
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.timer_color));
                }else if(match.closed.equals("1")){
                    holder.statusText.setText(context.getResources().getString(R.string.league_closed));
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.timer_color));
                }else if((Long.parseLong(match.start_date_unix) > fragment.serverTimestamp)){

                    holder.statusText.setTextColor(context.getResources().getColor(R.color.timer_color));

                    if (match.closing_ts == null || match.closing_ts.equals("")) {//fall back to the default closing time
                        match.closing_ts = AppConstants.DEFAULT_CLOSING_TS;
                    }
                    holder.statusText.setVisibility(View.VISIBLE);
                    // The same closing-time arithmetic as the tournament branch, in seconds.
                    long timeToCount = Long.parseLong(match.start_date_unix) - ((BrareNoApplication) BrareNoApplication.getAppContext()).serverTimeStamp -
                            Long.parseLong(match.closing_ts);
                    if (AppUtils.isLessThanSixHours(timeToCount)) {
                        holder.timer = new CountDownTimer(timeToCount * 1000, 1000) {

                            @Override
                            public void onTick(long millisUntilFinished) {
                                // First-innings entries always show the countdown. Second-innings
                                // entries show it only in the last 30 minutes (1,800,000 ms): the
                                // text is hidden at 45:00 left and appears from 29:59.
                                if(TextUtils.isEmpty(match.parent_match_key)) {
                                    holder.statusText.setVisibility(View.VISIBLE);
                                    holder.statusText.setText(AppUtils.formatCountdown(millisUntilFinished));
                                } else {
                                    if (millisUntilFinished < 1800000L) {
                                        holder.statusText.setVisibility(View.VISIBLE);
                                        holder.statusText.setText(AppUtils.formatCountdown(millisUntilFinished));
                                    } else {
                                        holder.statusText.setVisibility(View.GONE);
                                    }
                                }
                            }

                            @Override
                            public void onFinish() {
                                holder.statusText.setText(context.getResources().getString(R.string.league_closed));
                            }
                        }.start();
                    } else {
                        // The today and tomorrow labels apply only to first-innings entries; a
                        // second-innings entry outside the countdown window hides statusText
                        // entirely.
                        if (DateUtils.isToday(Long.parseLong(match.start_date_unix) * 1000) && TextUtils.isEmpty(match.parent_match_key)) {
                            holder.statusText.setVisibility(View.VISIBLE);
                            holder.statusText.setText(context.getString(R.string.today) + " | " + AppUtils.formatTimeFromSeconds(Long.parseLong(match.start_date_unix)));
                        } else if (AppUtils.isTomorrow(Long.parseLong(match.start_date_unix)) && TextUtils.isEmpty(match.parent_match_key)) {
                            holder.statusText.setVisibility(View.VISIBLE);
                            holder.statusText.setText(context.getString(R.string.tomarow) + " | " + AppUtils.formatTimeFromSeconds(Long.parseLong(match.start_date_unix)));
                        } else {
                            if(TextUtils.isEmpty(match.parent_match_key)) {
                                holder.statusText.setVisibility(View.VISIBLE);
                                holder.statusText.setText(AppUtils.formatMatchTime(Long.parseLong(match.start_date_unix), timeToCount));
                            } else {
                                holder.statusText.setVisibility(View.GONE);
                            }
                        }
                    }

                }else{
                    holder.statusText.setText(context.getResources().getString(R.string.league_closed));
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.timer_color));
                }


            } else if(match.match_status.equalsIgnoreCase("started")){
                // Live regular entries replace the status text with liveLayout.
                holder.statusText.setVisibility(View.GONE);
                holder.liveLayout.setVisibility(View.VISIBLE);
            }else if (match.admin_status.equals("1") && match.match_status.equalsIgnoreCase("completed")) {
                holder.liveLayout.setVisibility(View.GONE);
                holder.statusText.setVisibility(View.VISIBLE);
                holder.statusText.setTextColor(context.getResources().getColor(R.color.yellow_color));
                holder.statusText.setText(context.getResources().getString(R.string.points_in_review));
            }else if(match.match_status.equalsIgnoreCase("completed")){//completed

                holder.liveLayout.setVisibility(View.GONE);
                holder.statusText.setVisibility(View.VISIBLE);
                holder.statusText.setTextColor(context.getResources().getColor(R.color.timer_color));
                holder.statusText.setText(match.match_result);
            } else{
                // Any other status hides liveLayout and leaves statusText as the holder last had
                // it.
                holder.liveLayout.setVisibility(View.GONE);
            }

            holder.shortNameA.setText(match.team_a_short_name);
            holder.shortNameB.setText(match.team_b_short_name);
            // Regular cards put season_short_name in formatText, where tournament cards put the
            // fantasy name.
            holder.formatText.setText(match.season_short_name);
            holder.fullName1.setText(match.team_a_name);
            holder.fullName2.setText(match.team_b_name);

            // The same flag loading as the tournament cards: URL prefix plus flag name, with the
            // default placeholder.
            Glide.with(context).load(fragment.teamImages + match.team_a_flag).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.icon_default).dontAnimate().into(holder.flagA);
            Glide.with(context).load(fragment.teamImages + match.team_b_flag).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.icon_default).dontAnimate().into(holder.flagB);


        }

    }

    @Override
    public int getItemCount() {
        // There is no null check, so the list passed to the constructor must be non-null.
        return matches.size();
    }

    @Override
    public void onViewRecycled(MatchViewHolder holder) {
        // When the row leaves the screen, its countdown is stopped and dropped, so its ticks no
        // longer write into a view that will show another entry.
        super.onViewRecycled(holder);
        if (holder.timer != null) {
            holder.timer.cancel();
            holder.timer = null;
        }
    }

    @Override
    public long getItemId(int position) {
        // match_key must parse as a long; a non-numeric key throws NumberFormatException.
        return Long.parseLong(matches.get(position).match_key);
    }

    /**
     * Used by both layouts; initView looks up every id whichever layout was inflated.
     */
    public class MatchViewHolder extends RecyclerView.ViewHolder {

        private TextView statusText, formatText, matchCountText;
        private TextView matchTypeText, formatTypeText;
        private TextView shortNameB;
        private ImageView liveAnimation;
        private ImageView flagB;
        private TextView fullName2;
        private LinearLayout rightLayout;
        private TextView secondInningText;
        private TextView dateText;
        private LinearLayout liveLayout;
        ImageView flagA;
        TextView fullName1;
        TextView shortNameA;
        /**
         * Set only when onBindViewHolder starts a countdown; cancelled on rebind and on recycle.
         */
        CountDownTimer timer;

        MatchViewHolder(View view) {
            super(view);
            initView(view);

        }

        /**
         * Looks the views up once per holder; binds then reuse these references.
         */
        private void initView(final View view) {

            formatText = (TextView) view.findViewById(R.id.tv_match_formate);
            matchTypeText = (TextView) view.findViewById(R.id.tv_match_type);

            shortNameA = (TextView) view.findViewById(R.id.tv_short_name_a);
            shortNameB = (TextView) view.findViewById(R.id.tv_short_name_b);
            statusText = (TextView) view.findViewById(R.id.tv_match_stauts);

            RelativeLayout cardLayout = (RelativeLayout) view.findViewById(R.id.rl_bg_card);
            flagA = (ImageView) view.findViewById(R.id.iv_flag_a);
            flagB = (ImageView) view.findViewById(R.id.iv_flag_b);
            matchTypeText = (TextView) view.findViewById(R.id.tv_match_type);
            liveAnimation = (ImageView) view.findViewById(R.id.iv_live_animation);
            secondInningText = (TextView) view.findViewById(R.id.tv_second_ining);

            formatTypeText = (TextView) view.findViewById(R.id.tv_farmate_type);
            matchCountText = (TextView) view.findViewById(R.id.tv_match_count);
            dateText = (TextView) view.findViewById(R.id.tv_date);
            rightLayout = (LinearLayout) view.findViewById(R.id.ll_right);

            liveLayout = (LinearLayout) view.findViewById(R.id.ll_live);
            fullName1 = (TextView) view.findViewById(R.id.tv_full_name_1);
            fullName2 = (TextView) view.findViewById(R.id.tv_full_name_2);

            // Reads the row through getAdapterPosition at tap time rather than through the
            // bind-time position.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any exception thrown inside, such as one from a non-numeric start_date_unix
                    // or from a context that is not a MainActivity, is printed and no screen
                    // opens.
                    try {
                        ((BrareNoApplication) context.getApplicationContext()).setPlayerGender(matches.get(getAdapterPosition()).gender_match_category);

                        // For active "4", closed is reset to "0" in the shared entry before it is
                        // sent as CLOSED, and it stays "0" for later binds.
                        if (matches.get(getAdapterPosition()).active.equals("4")) {
                            matches.get(getAdapterPosition()).closed = "0";
                        }

                        ((BrareNoApplication) context.getApplicationContext()).setPlayerGender(matches.get(getAdapterPosition()).gender_match_category);

                        Intent intent = new Intent(context, JoinedLeagueActivity.class);
                        intent.putExtra("MATCH_KEY", matches.get(getAdapterPosition()).match_key);
                        intent.putExtra("SEASON_KEY", matches.get(getAdapterPosition()).season_key);

                        // Requires the adapter's context to be a MainActivity.
                        intent.putExtra("TOTAL_CASH", ((MainActivity) context).totalCash);
                        intent.putExtra("MATCH_STATUS", matches.get(getAdapterPosition()).match_status);
                        intent.putExtra("CLOSED", matches.get(getAdapterPosition()).closed);
                        intent.putExtra("USER_CREDIT", fragment.sportTitle);
                        intent.putExtra("active_status", matches.get(getAdapterPosition()).active);
                        intent.putExtra("ADMIN_STATUS", matches.get(getAdapterPosition()).admin_status);

                        // START_DATE_UNIX is sent as a long; CLOSING_TIME is sent only when
                        // closing_ts is non-empty.
                        intent.putExtra("START_DATE_UNIX", Long.parseLong(matches.get(getAdapterPosition()).start_date_unix));
                        if (!TextUtils.isEmpty(matches.get(getAdapterPosition()).closing_ts))
                            intent.putExtra("CLOSING_TIME", Long.parseLong(matches.get(getAdapterPosition()).closing_ts));
                        intent.putExtra("FROM", "CONTEST");

                        // Tournament entries set the application's tourney flag to "1" and send
                        // match_short_name. Regular ones set "0", store a map from team key to
                        // short name on the application, and send a built name.
                        if (matches.get(getAdapterPosition()).match_format.equalsIgnoreCase("tourney")) {
                            intent.putExtra("MATCH_SHORT_NAME", matches.get(getAdapterPosition()).match_short_name);
                            ((BrareNoApplication) BrareNoApplication.getAppContext()).setIsTourney("1");

                        } else {

                            ((BrareNoApplication) BrareNoApplication.getAppContext()).setIsTourney("0");

                            HashMap<String, String> teamNameMap = new HashMap<>();
                            // If both team keys are equal, the second put replaces the first,
                            // leaving one map entry.
                            teamNameMap.put(matches.get(getAdapterPosition()).team_a_key, matches.get(getAdapterPosition()).team_a_short_name);
                            teamNameMap.put(matches.get(getAdapterPosition()).team_b_key, matches.get(getAdapterPosition()).team_b_short_name);

                            ((BrareNoApplication) BrareNoApplication.getAppContext()).mTeamNameMap = teamNameMap;

                            // For example, short names IND and AUS give "IND vs AUS".
                            intent.putExtra("MATCH_SHORT_NAME", matches.get(getAdapterPosition()).team_a_short_name + " vs " + matches.get(getAdapterPosition()).team_b_short_name);

                        }

                        // Full flag URLs, built from the same prefix plus name as the card images.
                        intent.putExtra("TEAM_A_FLAG", fragment.teamImages + matches.get(getAdapterPosition()).team_a_flag);
                        intent.putExtra("TEAM_B_FLAG", fragment.teamImages + matches.get(getAdapterPosition()).team_b_flag);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }
}
