/*
 * Binds football match rows for the contest screen and reads shared state from
 * FootballContestFragment: header indices, server timestamp, team image path and user credits.
 * Each row can show a section header, chosen by comparing its position with the fragment's header
 * indices. It also shows a status line chosen by match_status, plus team names and flags loaded
 * with Glide. An upcoming match that closes within six hours (as AppUtils decides) gets a
 * CountDownTimer held by its holder. That timer is cancelled before each rebind and on detach, and
 * rebuilt by rebinding on reattach. Tapping a row stores gender and a team map on the application
 * object, then opens FootballJoinedLeagueActivity with the match details as extras.
 */
package app.football.adapters;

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
import com.brareno.Football.FootballActivities.FootballJoinedLeagueActivity;
import com.brareno.Football.FootballFragment.FootballContestFragment;
import com.brareno.R;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.Appconstant.AppConstants;
import app.util.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.HashMap;

public class MatchListAdapter extends RecyclerView.Adapter<MatchListAdapter.MatchViewHolder> {
    /**
     * The list is used in place. Its order must agree with the fragment's header indices, because
     * headers are chosen by position.
     */
    public ArrayList<Matches> matches;
    public final Context context;
    public final FootballContestFragment contestFragment;

    public MatchListAdapter(Context context, ArrayList<Matches> matches, FootballContestFragment contestFragment) {
        this.context = context;
        this.matches = matches;
        this.contestFragment = contestFragment;

    }

    @Override
    public MatchViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_my_league, viewGroup, false);
        return new MatchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MatchListAdapter.MatchViewHolder holder, int i) {
        Matches match = matches.get(i);

        // The header sits inside the data row at that index. If two header indices are equal, the
        // earlier branch wins: live, then upcoming, then completed.
        if (i == contestFragment.liveHeaderPosition) {
            holder.typeText.setVisibility(View.VISIBLE);
            holder.typeText.setText(context.getResources().getString(R.string.live_matches_leagues));
        } else if (i == contestFragment.upcomingHeaderPosition) {
            holder.typeText.setVisibility(View.VISIBLE);
            holder.typeText.setText(context.getResources().getString(R.string.upcomming_league));
        } else if (i == contestFragment.completedHeaderPosition) {
            holder.typeText.setVisibility(View.VISIBLE);
            holder.typeText.setText(context.getResources().getString(R.string.concluded_leagues));
        } else {
            holder.typeText.setVisibility(View.GONE);
        }

        // A recycled holder can still have a timer ticking for the match it showed before. Without
        // this cancel, that old timer would keep writing its countdown over this row's status
        // text.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }

        // match_status must be non-null, since equals is called on it.
        if (match.match_status.equals("notstarted")) {

            // For a match not yet started, the live layout is shown only when a parent_match_key
            // is present.
            if (match.parent_match_key == null) {
                holder.liveLayout.setVisibility(View.GONE);
            } else {
                holder.liveLayout.setVisibility(View.VISIBLE);

            }
            holder.statusText.setVisibility(View.VISIBLE);
            // The checks run in order: active "4" (freeze text), then closed "1", then a start
            // time already reached by the fragment's server timestamp. Only when none of these
            // applies does the row show a countdown or a date.
            if (match.active.equals("4")) {
                holder.statusText.setText(contestFragment.getString(R.string.freez_match_timer));
                holder.statusText.setTextColor(context.getResources().getColor(R.color.timer_color));
            } else if (match.closed.equals("1")) {
                holder.statusText.setText(context.getResources().getString(R.string.league_closed));
                holder.statusText.setTextColor(context.getResources().getColor(R.color.timer_color));
            } else if (Long.parseLong(match.start_date_unix) <= contestFragment.serverTimestamp) {
                holder.statusText.setText(context.getResources().getString(R.string.league_closed));
                holder.statusText.setTextColor(context.getResources().getColor(R.color.timer_color));
            } else {
                holder.statusText.setTextColor(context.getResources().getColor(R.color.timer_color));
                // A missing or empty closing_ts is replaced with the default and written back into
                // the match object. Later binds and the click handler then see the default value.
                if (match.closing_ts == null || match.closing_ts.equals("")) {
                    match.closing_ts = AppConstants.DEFAULT_CLOSING_TS;
                }

                // Seconds left until the match closes for joining
                long currentServerTimeStamp = ((BrareNoApplication) BrareNoApplication.getAppContext()).serverTimeStamp;
                // The time left is counted from the application's serverTimeStamp, not the
                // fragment's. Example: start 10,000, server 4,000 and closing_ts 600 give
                // startTimeStamp 6,000 and timeStamp 5,400 seconds until joining closes.
                long startTimeStamp = Long.valueOf(match.start_date_unix) - currentServerTimeStamp;
                long closingTs = Long.parseLong(match.closing_ts);
                long timeStamp = startTimeStamp - closingTs;
                // When AppUtils judges timeStamp under six hours, a live countdown is used;
                // otherwise a date label is shown.
                boolean lessThanSixHours = AppUtils.isLessThanSixHours(timeStamp);
                if (lessThanSixHours) {
                    // The timer runs for timeStamp seconds converted to milliseconds, for example
                    // 5,400 → 5,400,000 ms, and ticks once a second. It is stored on the holder so
                    // rebinds and detach can cancel it. When it finishes, the row shows the closed
                    // text.
                    holder.countDownTimer = new CountDownTimer(timeStamp * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            holder.statusText.setText(AppUtils.formatCountdown(millisUntilFinished));
                        }

                        @Override
                        public void onFinish() {
                            holder.statusText.setText(context.getResources().getString(R.string.league_closed));
                        }
                    }.start();
                } else {
                    // DateUtils.isToday checks against the device's local day. Labels go "today |
                    // time", then "tomorrow | time", then AppUtils.formatMatchTime for later
                    // dates.
                    long timestampMillis = Long.parseLong(match.start_date_unix) * 1000L; // Convert to milliseconds
                    if (DateUtils.isToday(timestampMillis)) {
                        holder.statusText.setText(context.getString(R.string.today) + " | " + AppUtils.formatTimeFromSeconds(Long.parseLong(match.start_date_unix)));
                    } else {
                        boolean status = AppUtils.isTomorrow(Long.parseLong(match.start_date_unix));
                        if (status)
                            holder.statusText.setText(context.getString(R.string.tomarow) + " | " + AppUtils.formatTimeFromSeconds(Long.parseLong(match.start_date_unix)));
                        else
                            holder.statusText.setText(AppUtils.formatMatchTime(Long.parseLong(match.start_date_unix), timeStamp));
                    }
                }
            }
        } else if (match.match_status.equals("started")) {
            // A started match hides the status text and shows only the live layout.
            holder.statusText.setVisibility(View.GONE);
            holder.liveLayout.setVisibility(View.VISIBLE);
        } else {
            // A completed match with admin_status "1" shows the points-in-review text in yellow.
            // Any other completed match shows match_result, and any other status hides both views.
            if (match.admin_status.equals("1") && match.match_status.equals("completed")) {
                holder.liveLayout.setVisibility(View.GONE);
                holder.statusText.setVisibility(View.VISIBLE);
                holder.statusText.setTextColor(context.getResources().getColor(R.color.yellow_color));
                holder.statusText.setText(context.getResources().getString(R.string.points_in_review));

            } else {
                if (match.match_status.equals("completed")) {
                    holder.liveLayout.setVisibility(View.GONE);
                    holder.statusText.setVisibility(View.VISIBLE);
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.timer_color));
                    holder.statusText.setText(match.match_result);
                } else {
                    holder.liveLayout.setVisibility(View.GONE);
                    holder.statusText.setVisibility(View.GONE);
                }


            }
        }

        holder.shortNameA.setText(match.team_a_short_name);
        holder.shortNameB.setText(match.team_b_short_name);
        holder.formatText.setText(match.season_short_name);
        holder.fullNameA.setText(match.team_a_name);
        holder.fullNameB.setText(match.team_b_name);
        // Each flag URL is the fragment's teamImagesPath followed by the flag name. All variants
        // are cached on disk, and dontAnimate skips Glide's transition when a recycled row gets
        // its image.
        Glide.with(context)
                .load(contestFragment.teamImagesPath + match.team_a_flag)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.icon_default)
                .dontAnimate()
                .into(holder.flagA);
        Glide.with(context)
                .load(contestFragment.teamImagesPath + match.team_b_flag)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.icon_default)
                .dontAnimate()
                .into(holder.flagB);

    }


    @Override
    public int getItemCount() {
        return matches.size();

    }


    /**
     * match_key must parse as a long, or NumberFormatException is thrown. RecyclerView uses this
     * id only when stable ids are enabled.
     */
    @Override
    public long getItemId(int position) {
        return Long.parseLong(matches.get(position).match_key);
    }

    public class MatchViewHolder extends RecyclerView.ViewHolder {
        public TextView formatText, typeText;
        public TextView shortNameA;
        public TextView shortNameB;
        public ImageView flagA;
        public ImageView flagB;
        public TextView statusText;
        public LinearLayout liveLayout;
        public TextView fullNameA;
        public TextView fullNameB;
        /**
         * This is null whenever no countdown is running for the row.
         */
        public CountDownTimer countDownTimer;
        /**
         * This is set on detach only when a running timer was cancelled. On reattach, only rows
         * that had a live countdown get rebound.
         */
        private boolean timerStopped;

        public MatchViewHolder(View itemView) {
            super(itemView);
            initView(itemView);

        }

        public final void initView(View itemView) {
            formatText = (TextView) itemView.findViewById(R.id.tv_match_formate);
            typeText = (TextView) itemView.findViewById(R.id.tv_match_type);
            shortNameA = (TextView) itemView.findViewById(R.id.tv_short_name_a);
            shortNameB = (TextView) itemView.findViewById(R.id.tv_short_name_b);
            statusText = (TextView) itemView.findViewById(R.id.tv_match_stauts);
            flagB = (ImageView) itemView.findViewById(R.id.iv_flag_b);
            flagA = (ImageView) itemView.findViewById(R.id.iv_flag_a);
            typeText = (TextView) itemView.findViewById(R.id.tv_match_type);
            liveLayout = (LinearLayout) itemView.findViewById(R.id.ll_live);
            fullNameA = (TextView) itemView.findViewById(R.id.tv_full_name_1);
            fullNameB = (TextView) itemView.findViewById(R.id.tv_full_name_2);

            // The countdown stops while the row is off the window and is rebuilt when it returns.
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // NO_POSITION means the holder is no longer tied to an adapter row, so nothing
                    // is rebound. Otherwise the adapter's own onBindViewHolder rebuilds the
                    // countdown from the current server timestamp.
                    if (timerStopped && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        timerStopped = false;
                        onBindViewHolder(MatchViewHolder.this, getAdapterPosition());
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // Cancelling here stops ticks from reaching a view that is off the window.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                        timerStopped = true;
                    }
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any exception in this handler is printed and the tap is dropped, without
                    // opening the screen. Causes include a non-numeric start_date_unix or
                    // closing_ts, or a context that is not MainActivity.
                    try {

                        ((BrareNoApplication) context.getApplicationContext()).setPlayerGender(matches.get(getAdapterPosition()).gender_match_category);

                        // The application's team map is replaced only when both team keys are
                        // non-null; otherwise the previous map stays in place.
                        if (matches.get(getAdapterPosition()).team_a_key != null && matches.get(getAdapterPosition()).team_b_key != null) {
                            HashMap<String, String> teamMaps = new HashMap<>();
                            teamMaps.put(matches.get(getAdapterPosition()).team_a_key, matches.get(getAdapterPosition()).team_a_short_name);
                            teamMaps.put(matches.get(getAdapterPosition()).team_b_key, matches.get(getAdapterPosition()).team_b_short_name);
                            ((BrareNoApplication) BrareNoApplication.getAppContext()).mTeamNameMap = teamMaps;

                        }

                        Intent intent = new Intent(context, FootballJoinedLeagueActivity.class);
                        intent.putExtra("MATCH_KEY", matches.get(getAdapterPosition()).match_key);
                        intent.putExtra("SEASON_KEY", matches.get(getAdapterPosition()).season_key);
                        // The adapter's context must be a MainActivity for this cast to succeed.
                        intent.putExtra("TOTAL_CASH", ((MainActivity) context).totalCash);
                        intent.putExtra("MATCH_STATUS", matches.get(getAdapterPosition()).match_status);
                        intent.putExtra("CLOSED", matches.get(getAdapterPosition()).closed);
                        intent.putExtra("MATCH_SHORT_NAME", matches.get(getAdapterPosition()).match_short_name);
                        intent.putExtra("USER_CREDIT", contestFragment.userCredits);
                        intent.putExtra("ADMIN_STATUS", matches.get(getAdapterPosition()).admin_status);
                        // start_date_unix must parse as a long. CLOSING_TIME is added only when
                        // closing_ts is non-null and non-empty.
                        intent.putExtra("START_DATE_UNIX", Long.parseLong(matches.get(getAdapterPosition()).start_date_unix));
                        if (matches.get(getAdapterPosition()).closing_ts != null
                                && !matches.get(getAdapterPosition()).closing_ts.equals("")) {
                            intent.putExtra("CLOSING_TIME", Long.parseLong(matches.get(getAdapterPosition()).closing_ts));
                        }
                        // This marks the contest list as where the joined-league screen was opened
                        // from.
                        intent.putExtra("FROM", "CONTEST");
                        context.startActivity(intent);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            });
        }
    }
}
