/*
 * Lists the user's joined matches in live, upcoming and concluded sections, whose first positions
 * come from the hosting KabaddiContestFragment. A not-started match shows one of these: a freeze
 * notice, a closed notice, a live countdown when the closing time is near, or today/tomorrow/date
 * text. Each countdown runs on a CountDownTimer kept on the holder, and the timer is cancelled on
 * rebind and on recycle so a reused row does not keep ticking into another match's status.
 * Clicking a row stores the match's gender category in the application, then starts
 * KabaddiJoinedLeagueActivity with the match's keys, status, timing, credit and flag URLs as
 * extras.
 */
package app.league.adapter;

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
import com.brareno.Kabaddi.KabaddiActivities.KabaddiJoinedLeagueActivity;
import com.brareno.Kabaddi.KabaddiFragment.KabaddiContestFragment;
import com.brareno.R;

import com.brareno.Appconstant.AppConstants;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.util.AppUtils;

import java.util.ArrayList;

public class MyLeagueAdapter extends RecyclerView.Adapter<MyLeagueAdapter.MatchViewHolder> {
    public final Context context;
    public ArrayList<Matches> matches;
    /**
     * Supplies the section start indices, serverTimestamp, teamImagesPath and unusedText, which
     * are read at bind and click time, so they must be set before rows are bound or clicked.
     */
    public final KabaddiContestFragment fragment;

    public MyLeagueAdapter(Context context, ArrayList<Matches> matches, KabaddiContestFragment fragment) {
        this.context = context;
        this.matches = matches;
        this.fragment = fragment;
    }

    public static ArrayList<Matches> getMatches(MyLeagueAdapter adapter) {
        return adapter.matches;
    }

    public static Context getContext(MyLeagueAdapter adapter) {
        return adapter.context;
    }

    public static KabaddiContestFragment getFragment(MyLeagueAdapter adapter) {
        return adapter.fragment;
    }

    @Override
    public MatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_my_league, parent, false);
        return new MatchViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final MatchViewHolder holder, int position) {
        final Matches upcomingMatch = matches.get(position);
        // The checks run in the order live, upcoming, completed, so if two indices are equal the
        // first one wins. Every other position hides the header, which clears headers left on
        // recycled holders.
        if (position == fragment.liveStartIndex) {
            holder.tv_match_type.setVisibility(View.VISIBLE);
            holder.tv_match_type.setText(this.context.getResources().getString(R.string.live_matches_leagues));
        } else if (position == fragment.upcomingStartIndex) {
            holder.tv_match_type.setVisibility(View.VISIBLE);
            holder.tv_match_type.setText(this.context.getResources().getString(R.string.upcomming_league));
        } else if (position == fragment.completedStartIndex) {
            holder.tv_match_type.setVisibility(View.VISIBLE);
            holder.tv_match_type.setText(this.context.getResources().getString(R.string.concluded_leagues));
        } else {
            holder.tv_match_type.setVisibility(View.GONE);
        }
        // Stops the countdown from this holder's previous binding before the status text is
        // rewritten.
        if (holder.timer != null) {
            holder.timer.cancel();
        }

        // Status strings are compared with equals, so match_status must be non-null. The branches
        // are: notstarted, started, completed with admin_status "1", other completed, and anything
        // else.
        if (upcomingMatch.match_status.equals("notstarted")) {
            // LIVE text only for matches with a parent match
            if (upcomingMatch.parent_match_key == null) {
                holder.ll_live.setVisibility(View.GONE);
            } else {
                holder.ll_live.setVisibility(View.VISIBLE);
            }
            holder.tv_match_stauts.setVisibility(View.VISIBLE);

            // Precedence: active "4" (freeze) beats closed "1", which beats a start time already
            // reached by fragment.serverTimestamp; start_date_unix is in seconds and must parse as
            // a long.
            if (upcomingMatch.active.equals("4")) {
                holder.tv_match_stauts.setText(fragment.getString(R.string.freez_match_timer));
                holder.tv_match_stauts.setTextColor(this.context.getResources().getColor(R.color.timer_color));
            } else if (upcomingMatch.closed.equals("1")) {
                holder.tv_match_stauts.setText(this.context.getResources().getString(R.string.league_closed));
                holder.tv_match_stauts.setTextColor(this.context.getResources().getColor(R.color.timer_color));
            } else if (Long.parseLong(upcomingMatch.start_date_unix) <= fragment.serverTimestamp) {
                holder.tv_match_stauts.setText(this.context.getResources().getString(R.string.league_closed));
                holder.tv_match_stauts.setTextColor(this.context.getResources().getColor(R.color.timer_color));
            } else {
                holder.tv_match_stauts.setTextColor(this.context.getResources().getColor(R.color.timer_color));

                // Fall back to the default closing time
                if (upcomingMatch.closing_ts == null || upcomingMatch.closing_ts.equals("")) {
                    upcomingMatch.closing_ts = AppConstants.DEFAULT_CLOSING_TS;
                }
                holder.tv_match_stauts.setVisibility(View.VISIBLE);
                // Seconds until closing = start − server time − closing_ts, with server time read
                // from BrareNoApplication. Example: 10000 − 6400 − 600 = 3000 s, a countdown of
                // 3,000,000 ms.
                long timeStampSeconds = Long.valueOf(upcomingMatch.start_date_unix) - BrareNoApplication.getAppContext().serverTimeStamp - Long.parseLong(upcomingMatch.closing_ts);
                // When AppUtils.isLessThanSixHours accepts the remaining seconds, a live countdown
                // replaces the static text.
                if (AppUtils.isLessThanSixHours(timeStampSeconds)) {
                    // Seconds are converted to milliseconds, with a 1000 ms tick. The timer is
                    // kept on the holder so that the next bind or onViewRecycled can cancel it.
                    holder.timer = new CountDownTimer(timeStampSeconds * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                            holder.tv_match_stauts.setText(AppUtils.formatCountdown(millisUntilFinished));

                        }

                        @Override
                        public void onFinish() {

                        }

                    }.start();
                } else if (DateUtils.isToday(Long.parseLong(upcomingMatch.start_date_unix) * 1000)) {
                    holder.tv_match_stauts.setText(this.context.getString(R.string.today) + " | " + AppUtils.formatTimeFromSeconds(Long.parseLong(upcomingMatch.start_date_unix)));
                } else if (AppUtils.isTomorrow(Long.parseLong(upcomingMatch.start_date_unix))) {
                    holder.tv_match_stauts.setText(this.context.getString(R.string.tomarow) + " | " + AppUtils.formatTimeFromSeconds(Long.parseLong(upcomingMatch.start_date_unix)));
                } else {
                    // Later matches are formatted from both the start time and the remaining
                    // seconds.
                    holder.tv_match_stauts.setText(AppUtils.formatMatchTime(Long.parseLong(upcomingMatch.start_date_unix), timeStampSeconds));
                }

            }

        } else if (upcomingMatch.match_status.equals("started")) {
            // Started matches show only the LIVE indicator.
            holder.tv_match_stauts.setVisibility(View.GONE);
            holder.ll_live.setVisibility(View.VISIBLE);
        } else if (upcomingMatch.admin_status.equals("1") && upcomingMatch.match_status.equals("completed")) {
            // Hide LIVE text
            holder.ll_live.setVisibility(View.GONE);
            holder.tv_match_stauts.setVisibility(View.VISIBLE);
            holder.tv_match_stauts.setTextColor(this.context.getResources().getColor(R.color.yellow_color));
            holder.tv_match_stauts.setText(this.context.getResources().getString(R.string.points_in_review));
        } else if (upcomingMatch.match_status.equals("completed")) {
            // Hide LIVE text
            holder.ll_live.setVisibility(View.GONE);
            holder.tv_match_stauts.setVisibility(View.VISIBLE);
            holder.tv_match_stauts.setTextColor(this.context.getResources().getColor(R.color.timer_color));
            // Concluded matches show the server's result text.
            holder.tv_match_stauts.setText(upcomingMatch.match_result);

        } else {
            // Other statuses hide LIVE and the status text, so nothing from a recycled holder
            // stays visible.
            holder.ll_live.setVisibility(View.GONE);
            holder.tv_match_stauts.setVisibility(View.GONE);
        }


        holder.tv_short_name_a.setText(upcomingMatch.team_a_short_name);
        holder.tv_short_name_b.setText(upcomingMatch.team_b_short_name);
        holder.tv_match_formate.setText(upcomingMatch.season_short_name);
        holder.tv_full_name_1.setText(upcomingMatch.team_a_name);
        holder.tv_full_name_2.setText(upcomingMatch.team_b_name);
        // Each flag URL is teamImagesPath followed by the team's flag name; DiskCacheStrategy.ALL
        // caches both the source and the resized image.
        Glide.with(context).
                load(fragment.teamImagesPath + upcomingMatch.team_a_flag).
                diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.icon_default).dontAnimate().
                into(holder.iv_flag_a);

        Glide.with(context).
                load(fragment.teamImagesPath + upcomingMatch.team_b_flag).
                diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.icon_default).dontAnimate().
                into(holder.iv_flag_b);

    }


    @Override
    public int getItemCount() {
        return matches.size();
    }

    @Override
    public void onViewRecycled(MatchViewHolder holder) {
        // Cancelling and nulling the timer here stops a recycled row from ticking while it is
        // off-screen or rebound elsewhere.
        super.onViewRecycled(holder);
        if (holder.timer != null) {
            holder.timer.cancel();
            holder.timer = null;
        }
    }

    public class MatchViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_match_formate, tv_match_type, tv_short_name_a, tv_short_name_b, tv_match_stauts;
        public ImageView iv_flag_a, iv_flag_b;
        public LinearLayout ll_live;
        public TextView tv_full_name_1, tv_full_name_2;
        /**
         * Null until a countdown starts; after a bind that starts no countdown it can still hold
         * the earlier, cancelled timer.
         */
        public CountDownTimer timer;


        public MatchViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        public final void initView(View itemView) {
            tv_match_formate = itemView.findViewById(R.id.tv_match_formate);
            tv_match_type = itemView.findViewById(R.id.tv_match_type);
            tv_short_name_a = itemView.findViewById(R.id.tv_short_name_a);
            tv_short_name_b = itemView.findViewById(R.id.tv_short_name_b);
            tv_match_stauts = itemView.findViewById(R.id.tv_match_stauts);
            iv_flag_b = itemView.findViewById(R.id.iv_flag_b);
            iv_flag_a = itemView.findViewById(R.id.iv_flag_a);
            tv_match_type = itemView.findViewById(R.id.tv_match_type);
            ll_live = itemView.findViewById(R.id.ll_live);
            tv_full_name_1 = itemView.findViewById(R.id.tv_full_name_1);
            tv_full_name_2 = itemView.findViewById(R.id.tv_full_name_2);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any exception in the handler is caught and printed, and the activity is not
                    // started. That covers a number that fails to parse, a context that is not a
                    // MainActivity, or get(-1) when the position is NO_POSITION.
                    try {
                        ((BrareNoApplication) getContext(MyLeagueAdapter.this).getApplicationContext()).
                                setPlayerGender(getMatches(MyLeagueAdapter.this).get(getAdapterPosition()).gender_match_category);

                        ((BrareNoApplication) getContext(MyLeagueAdapter.this).getApplicationContext()).setPlayerGender(getMatches(MyLeagueAdapter.this).get(getAdapterPosition()).gender_match_category);
                        Intent intent = new Intent(getContext(MyLeagueAdapter.this), KabaddiJoinedLeagueActivity.class);
                        intent.putExtra("MATCH_KEY", getMatches(MyLeagueAdapter.this).get(getAdapterPosition()).match_key);
                        intent.putExtra("SEASON_KEY", getMatches(MyLeagueAdapter.this).get(getAdapterPosition()).season_key);
                        // The TOTAL_CASH extra requires the adapter's context to be a
                        // MainActivity.
                        intent.putExtra("TOTAL_CASH", ((MainActivity) getContext(MyLeagueAdapter.this)).totalCash);
                        intent.putExtra("MATCH_STATUS", getMatches(MyLeagueAdapter.this).get(getAdapterPosition()).match_status);
                        intent.putExtra("CLOSED", getMatches(MyLeagueAdapter.this).get(getAdapterPosition()).closed);
                        intent.putExtra("MATCH_SHORT_NAME", getMatches(MyLeagueAdapter.this).get(getAdapterPosition()).match_short_name);
                        intent.putExtra("USER_CREDIT", getFragment(MyLeagueAdapter.this).unusedText);
                        intent.putExtra("ADMIN_STATUS", getMatches(MyLeagueAdapter.this).get(getAdapterPosition()).admin_status);
                        // The start time is sent as a long in seconds; it is parsed again from the
                        // string at click time.
                        intent.putExtra("START_DATE_UNIX", Long.parseLong(getMatches(MyLeagueAdapter.this).get(getAdapterPosition()).start_date_unix));
                        // CLOSING_TIME is sent only when closing_ts is non-null and non-empty.
                        if (getMatches(MyLeagueAdapter.this).get(getAdapterPosition()).closing_ts != null
                                && !getMatches(MyLeagueAdapter.this).get(getAdapterPosition()).closing_ts.equals("")) {
                            // closing_ts may hold the default written during binding.
                            intent.putExtra("CLOSING_TIME", Long.parseLong(getMatches(MyLeagueAdapter.this).get(getAdapterPosition()).closing_ts));
                        }
                        intent.putExtra("FROM", "CONTEST");
                        // The flag extras are full URLs, built the same way as in
                        // onBindViewHolder.
                        intent.putExtra("TEAM_A_FLAG", getFragment(MyLeagueAdapter.this).teamImagesPath + getMatches(MyLeagueAdapter.this).get(getAdapterPosition()).team_a_flag);
                        intent.putExtra("TEAM_B_FLAG", getFragment(MyLeagueAdapter.this).teamImagesPath + getMatches(MyLeagueAdapter.this).get(getAdapterPosition()).team_b_flag);
                        ((getContext(MyLeagueAdapter.this))).startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
