/*
 * Builds match cards for a contest list and groups them under live, upcoming and concluded headers
 * at index positions the fragment provides. Each card's status line depends on match_status,
 * active, closed, admin_status and the start time compared with the server clock. Upcoming matches
 * close enough to closing get a per-second CountDownTimer. Those timers are tracked in
 * timerHolders and cancelled on rebind, on recycle and when the adapter is detached. Tapping a
 * card stores the match gender and a team-key-to-short-name map on the application, then starts
 * SportJoinedLeagueActivity with the match fields as extras.
 */
package app.league.list;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.MainActivity;
import com.brareno.bean.ResponseBeanModel.Matches;
import com.brareno.R;
import com.brareno.SportsType.Activities.SportJoinedLeagueActivity;
import com.brareno.SportsType.Fragments.SportContestFragment;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.Appconstant.AppConstants;
import app.util.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class MatchListAdapter extends RecyclerView.Adapter<MatchListAdapter.MatchViewHolder> {

    public ArrayList<Matches> matches;
    public final Context context;
    public final SportContestFragment fragment;
    /**
     * Holds the holders that started a countdown, so onDetachedFromRecyclerView can cancel any
     * timer still running on a holder that was never recycled.
     */
    private final HashSet<MatchViewHolder> timerHolders = new HashSet<>();


    public MatchListAdapter(Context context,ArrayList<Matches> matches,SportContestFragment fragment){
        this.context=context;
        this.matches=matches;
        this.fragment=fragment;
    }

    @Override
    public void onBindViewHolder(final MatchViewHolder matchViewHolder, int i) {
        Matches match=matches.get(i);

        // Section headers are shown at the positions the fragment marks for each group
        if(i==fragment.liveHeaderPosition){
            matchViewHolder.typeView.setVisibility(View.VISIBLE);
            matchViewHolder.typeView.setText(context.getResources().getString(R.string.live_matches_leagues));
        }else if(i==fragment.upcomingHeaderPosition){
            matchViewHolder.typeView.setVisibility(View.VISIBLE);
            matchViewHolder.typeView.setText(context.getResources().getString(R.string.upcomming_league));
        }else if(i==fragment.completedHeaderPosition){
            matchViewHolder.typeView.setVisibility(View.VISIBLE);
            matchViewHolder.typeView.setText(context.getResources().getString(R.string.concluded_leagues));
        }else {
            matchViewHolder.typeView.setVisibility(View.GONE);
        }

        // A recycled holder may still carry a running timer from the match it showed before.
        // Cancelling it first stops its onTick from overwriting this match's status text.
        if(matchViewHolder.timer!=null){
            matchViewHolder.timer.cancel();
        }

        // match_status must be non-null, because equals is called on it; the same holds for
        // active, closed and admin_status in the branches that read them.
        if(match.match_status.equals("notstarted")){

            if(match.parent_match_key==null)
               matchViewHolder.liveLayout.setVisibility(View.GONE);
            else
               matchViewHolder.liveLayout.setVisibility(View.VISIBLE);
            matchViewHolder.statusView.setVisibility(View.VISIBLE);
            // Priority is active "4" (frozen), then closed "1", then the start time check. Only
            // the last can lead to a countdown.
            if (match.active.equals("4")) {
                matchViewHolder.statusView.setText(fragment.getString(R.string.freez_match_timer));
                matchViewHolder.statusView.setTextColor(context.getResources().getColor(R.color.timer_color));
            }
            else if (match.closed.equals("1")) {
                matchViewHolder.statusView.setText(context.getResources().getString(R.string.league_closed));
                matchViewHolder.statusView.setTextColor(context.getResources().getColor(R.color.timer_color));
            }
            else
            {
                // start_date_unix is in seconds and is compared with the fragment's
                // serverTimestamp. A start at or before that time shows the league as closed.
                if (Long.parseLong(match.start_date_unix)
                        <= fragment.serverTimestamp) {
                    matchViewHolder.statusView.setText(context
                            .getResources().getString(R.string.league_closed));
                    matchViewHolder.statusView.setTextColor(context.getResources()
                            .getColor(R.color.timer_color));
                } else {
                    matchViewHolder.statusView.setTextColor(context.getResources().getColor(R.color.timer_color));
                    if(match.closing_ts==null || match.closing_ts.equals("")){
                        match.closing_ts= AppConstants.DEFAULT_CLOSING_TS;
                    }
                    // Seconds left until the league closes, relative to the server clock
                    final long timestamp = Long.valueOf(match.start_date_unix)- ((BrareNoApplication)BrareNoApplication.getAppContext()).serverTimeStamp-Long.parseLong(match.closing_ts);
                    // For example, start_date_unix 10000, an application serverTimeStamp of 4000
                    // and closing_ts 600 give 5400 seconds. That value decides between a live
                    // countdown and a date label.
                    if(AppUtils.isLessThanSixHours(timestamp)){
                        // millisInFuture is timestamp*1000 and ticks are every 1000 ms. onTick
                        // receives the remaining milliseconds for formatCountdown. onFinish does
                        // nothing, so the last tick's text stays shown.
                        matchViewHolder.timer=new CountDownTimer(timestamp*1000,1000) {
                            @Override
                            public void onTick(long l) {
                                matchViewHolder.statusView.setText(AppUtils.formatCountdown(l));
                            }

                            @Override
                            public void onFinish() {

                            }
                        }.start();
                        // The holder is recorded so the timer can be cancelled on detach as well
                        // as on recycle.
                        timerHolders.add(matchViewHolder);
                    }
                    else {
                        // DateUtils.isToday takes milliseconds, hence the *1000L, while isTomorrow
                        // and formatTimeFromSeconds are given the raw seconds.
                        if(DateUtils.isToday(Long.parseLong(match.start_date_unix)*1000L)){
                            matchViewHolder.statusView.setText(context.getString(R.string.today)+" | "+AppUtils.formatTimeFromSeconds(Long.parseLong(match.start_date_unix)));
                        }else if(AppUtils.isTomorrow(Long.parseLong(match.start_date_unix))){
                            matchViewHolder.statusView.setText(context.getString(R.string.tomarow)+" | "+AppUtils.formatTimeFromSeconds(Long.parseLong(match.start_date_unix)));
                        }else {
                            // Starts that are neither today nor tomorrow are formatted from both
                            // the start time and the seconds remaining.
                            matchViewHolder.statusView.setText(AppUtils.formatMatchTime(Long.parseLong(match.start_date_unix), timestamp));
                        }
                    }
                }
            }

        }
        else if(match.match_status.equals("started")) {
            // A started match hides the status line and shows the live indicator instead.
            matchViewHolder.statusView.setVisibility(View.GONE);
            matchViewHolder.liveLayout.setVisibility(View.VISIBLE);
        }else if(match.admin_status.equals("1") && match.match_status.equals("completed")){
            matchViewHolder.liveLayout.setVisibility(View.GONE);
            matchViewHolder.statusView.setVisibility(View.VISIBLE);
            matchViewHolder.statusView.setTextColor(context.getResources().getColor(R.color.yellow_color));
            matchViewHolder.statusView.setText(context.getResources().getString(R.string.points_in_review));
        }
        else if(match.match_status.equals("completed")){
            matchViewHolder.liveLayout.setVisibility(View.GONE);
            matchViewHolder.statusView.setVisibility(View.VISIBLE);
            matchViewHolder.statusView.setTextColor(context.getResources().getColor(R.color.timer_color));
            matchViewHolder.statusView.setText(match.match_result);
        }
        else {
            // Other statuses only hide the live layout, so statusView keeps whatever visibility
            // and text it already has.
            matchViewHolder.liveLayout.setVisibility(View.GONE);
        }

        matchViewHolder.shortNameA.setText(match.team_a_short_name);
        matchViewHolder.shortNameB.setText(match.team_b_short_name);

        matchViewHolder.formatView.setText(match.season_short_name);
        matchViewHolder.fullName1.setText(match.team_a_name);
        matchViewHolder.fullName2.setText(match.team_b_name);

        // Flag URLs are the fragment's teamImagesPath followed by the flag name.
        // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk.
        Glide.with(context).load(fragment.teamImagesPath +match.team_a_flag).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.icon_default).dontAnimate().into(matchViewHolder.flagA);

        Glide.with(context).load(fragment.teamImagesPath +match.team_b_flag).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.icon_default).dontAnimate().into(matchViewHolder.flagB);

    }


    @Override
    public int getItemCount() {
        return matches.size();
    }

    @Override
    public void onViewRecycled(MatchViewHolder holder) {
        // Once a holder leaves the screen its countdown is stopped and it is dropped from the set,
        // so the set only holds holders whose timer may still need cancelling.
        super.onViewRecycled(holder);
        if(holder.timer!=null){
            holder.timer.cancel();
        }
        timerHolders.remove(holder);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Cancels every countdown still running when the adapter is detached, then empties the set
        // so no holder stays referenced.
        for(MatchViewHolder holder : timerHolders){
            if(holder.timer!=null){
                holder.timer.cancel();
            }
        }
        timerHolders.clear();
    }

    @Override
    public long getItemId(int i) {

        // match_key must parse as a long, or this throws NumberFormatException. RecyclerView uses
        // this id only when stable ids are enabled.
        return Long.parseLong(matches.get(i).match_key);
    }


    @Override
    public MatchViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // The inflation uses the adapter's context rather than the parent's, with attachToRoot
        // false.
        View v= LayoutInflater.from(context).inflate(R.layout.item_view_my_league,viewGroup,false);
        return new MatchViewHolder(v);
    }

    public class MatchViewHolder extends RecyclerView.ViewHolder{
        public TextView formatView,shortNameA,shortNameB,statusView, typeView, fullName1,fullName2;
        
        public ImageView flagA,flagB;
        public LinearLayout liveLayout;
        public CountDownTimer timer;

        public MatchViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        /**
         * initView is final because the constructor calls it, so a subclass cannot override it
         * before the holder's fields are set.
         */
        public final void initView(View itemView) {
            formatView=itemView.findViewById(R.id.tv_match_formate);
            typeView=itemView.findViewById(R.id.tv_match_type);
            shortNameA=itemView.findViewById(R.id.tv_short_name_a);
            shortNameB=itemView.findViewById(R.id.tv_short_name_b);
            statusView=itemView.findViewById(R.id.tv_match_stauts);
            flagB=itemView.findViewById(R.id.iv_flag_b);
            flagA=itemView.findViewById(R.id.iv_flag_a);
            typeView=itemView.findViewById(R.id.tv_match_type);
            liveLayout=itemView.findViewById(R.id.ll_live);
            fullName1=itemView.findViewById(R.id.tv_full_name_1);
            fullName2=itemView.findViewById(R.id.tv_full_name_2);

            itemView.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                // Any exception while building the launch is printed and no activity starts.
                // Examples are a -1 position from getAdapterPosition, a context that is not a
                // MainActivity, or a non-numeric start_date_unix.
                try {
                    ((BrareNoApplication)context.getApplicationContext()).setPlayerGender(matches.get(getAdapterPosition()).gender_match_category);

                    // A fresh map replaces the application's team map outright, keyed by team key.
                    // If both team keys are equal, team B's short name overwrites team A's.
                    HashMap<String, String> mTeamNameMap = new HashMap<>();
                    mTeamNameMap.put(matches.get(getAdapterPosition()).team_a_key,matches.get(getAdapterPosition()).team_a_short_name);
                    mTeamNameMap.put(matches.get(getAdapterPosition()).team_b_key,matches.get(getAdapterPosition()).team_b_short_name);
                    ((BrareNoApplication) BrareNoApplication.getAppContext()).mTeamNameMap=mTeamNameMap;

                    Intent intent=new Intent(context, SportJoinedLeagueActivity.class);
                    intent.putExtra("sport_type", fragment.sportType);
                    intent.putExtra("MATCH_KEY",matches.get(getAdapterPosition()).match_key);
                    intent.putExtra("SEASON_KEY",matches.get(getAdapterPosition()).season_key);
                    // totalCash is read from the context, which must be a MainActivity for this
                    // cast.
                    intent.putExtra("TOTAL_CASH",((MainActivity) context).totalCash);
                    intent.putExtra("MATCH_STATUS",matches.get(getAdapterPosition()).match_status);
                    intent.putExtra("CLOSED",matches.get(getAdapterPosition()).closed);
                    intent.putExtra("MATCH_SHORT_NAME",matches.get(getAdapterPosition()).match_short_name);
                    intent.putExtra("USER_CREDIT",fragment.userCredits);
                    intent.putExtra("ADMIN_STATUS",matches.get(getAdapterPosition()).admin_status);
                    intent.putExtra("active_status", matches.get(getAdapterPosition()).active);
                    // START_DATE_UNIX is sent as a long in seconds, parsed here from the string
                    // field.
                    intent.putExtra("START_DATE_UNIX", Long.parseLong(matches.get(getAdapterPosition()).start_date_unix));
                    // CLOSING_TIME is sent only when closing_ts is non-null and non-empty. After a
                    // countdown-branch bind, it holds the default set during binding.
                    if(matches.get(getAdapterPosition()).closing_ts!=null && !matches.get(getAdapterPosition()).closing_ts.equals(""))
                        intent.putExtra("CLOSING_TIME", Long.parseLong(matches.get(getAdapterPosition()).closing_ts));
                    // FROM is set to "CONTEST" to mark where the activity was launched from.
                    intent.putExtra("FROM", "CONTEST");

                    context.startActivity(intent);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
                }
            });
        }
    }
}
