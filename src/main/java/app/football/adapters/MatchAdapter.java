/*
 * Binds a list of match records into a RecyclerView using one of two row layouts, a quiz card or a
 * two-team match card, chosen by the record's format. Binding a row can start a countdown timer
 * owned by its holder, timed against the server timestamp kept on the application object. When a
 * timer finishes, the football fragment removes the match from the shared list, or the home
 * fragment is told to show its empty state. Every created holder is tracked so its timer can be
 * cancelled on recycle or detach. Taps and long presses open a quiz league list, a leagues screen
 * or a details dialog, or show a message, depending on format, active flag and status.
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
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.StaticContentWebViewActivity;
import com.brareno.BrareNoQuiz.QuizLeagueListActivity;
import com.brareno.bean.ResponseBeanModel.Matches;
import com.brareno.Football.FootballActivities.FootballLeaguesActivity;
import com.brareno.Football.FootballFragment.FootballHomeFragment;
import com.brareno.Home.HomeFragment;
import com.brareno.R;

import com.brareno.Appconstant.AppConstants;
import app.dialog.DialogHelper;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class MatchAdapter extends RecyclerView.Adapter<MatchAdapter.MatchViewHolder> {


    Context context;
    FootballHomeFragment footballFragment;
    /**
     * Overwritten on every bind from whichever fragment is set, and also read by the long-press
     * details dialog, so it holds the value from the most recent bind.
     */
    String imageBaseUrl;
    HomeFragment homeFragment;
    private ArrayList<Matches> matches;
    /**
     * Every holder built in onCreateViewHolder is kept here so that onDetachedFromRecyclerView can
     * cancel timers on holders that were never recycled.
     */
    private final Set<MatchViewHolder> createdHolders = new HashSet<>();


    /**
     * The list is stored by reference, so matches removed when a timer finishes also disappear
     * from the caller's list. When footballFragment is null, homeFragment must be non-null,
     * because onBindViewHolder reads from it.
     */
    public MatchAdapter(Context context, ArrayList<Matches> matches, FootballHomeFragment footballFragment, HomeFragment homeFragment) {

        this.context = context;
        this.matches = matches;
        this.footballFragment = footballFragment;
        this.homeFragment = homeFragment;
    }


    @Override
    public long getItemId(int position) {
        // match_key must be a numeric string; any other value makes Long.parseLong throw
        // NumberFormatException.
        return Long.parseLong(matches.get(position).match_key);
    }

    @Override
    public int getItemViewType(int position) {

        int type = 0;

        // Type 1 selects the quiz layout in onCreateViewHolder and type 0 the team layout.
        // match_format must be non-null, or equals is called on null.
        if (matches.get(position).match_format.equals("quiz")) {
            type = 1;
        } else {
            type = 0;
        }

        return type;
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }

    @Override
    public void onViewRecycled(MatchViewHolder holder) {
        // A recycled holder is rebound to another position, so its old timer must stop before it
        // writes countdown text into views that now show a different match.
        super.onViewRecycled(holder);
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Holders still on screen are never passed to onViewRecycled, so their timers would keep
        // ticking and firing removals after detach unless they are cancelled here.
        super.onDetachedFromRecyclerView(recyclerView);
        for (MatchViewHolder holder : createdHolders) {
            if (holder.countDownTimer != null) {
                holder.countDownTimer.cancel();
            }
        }
        // Clearing drops the references; holders created after a later reattach are added again in
        // onCreateViewHolder.
        createdHolders.clear();
    }


    @Override
    public void onBindViewHolder(final MatchViewHolder holder, int position) {

        final Matches match = matches.get(position);

        // Only the home case applies the shared view-state helper to the row.
        if (footballFragment != null) {
            imageBaseUrl = footballFragment.teamImagesPath;

        } else {
            imageBaseUrl = homeFragment.teamImagesPath;
            AppUtils.applyViewState(holder.itemView, position);
        }

        // Quiz rows use only quiz views; the team views found by the holder are null in this
        // layout.
        if (match.match_format.equals("quiz")) {


            com.bumptech.glide.Glide.with(context).load(imageBaseUrl + match.match_image)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).placeholder(R.mipmap.icon_default)
                    .dontAnimate()
                    .into(holder.quizIcon);


            holder.quizMatchFormat.setText(match.match_name);
            holder.quizActivePlayer.setText(context.getResources().getString(R.string.active_player) + " " + match.active_player);


            // The holder is reused, so its previous timer is cancelled before a new one replaces
            // it.
            if (holder.countDownTimer != null) {
                holder.countDownTimer.cancel();
            }

            // closing_ts is read here as minutes and converted to milliseconds, so "5" gives
            // 300000 ms. Without it, the countdown ends at the start time.
            long closingMillis = 0;

            if (match.start_date_unix != null && !match.start_date_unix.equals("")) {

                if (match.closing_ts != null && !match.closing_ts.equals("")) {
                    closingMillis = Long.parseLong(match.closing_ts) * 60 * 1000;
                }
                //get current time stamp

                long currentTimeStamp = ((BrareNoApplication) context.getApplicationContext()).serverTimeStamp;
                final long milliseconds = Long.parseLong(match.start_date_unix);
                long mills_s = milliseconds * 1000;
                long current_ts = currentTimeStamp * 1000;
                long diff_mills = mills_s - current_ts;
                // With the start 1000 s ahead and closing_ts "5", the timer runs 1000000 + 300000
                // = 1300000 ms, so it finishes closing_ts minutes after the start. A non-positive
                // duration makes the timer call onFinish at once.
                diff_mills = diff_mills + closingMillis;
                final long finalClosingMillis = closingMillis;
                holder.countDownTimer = new CountDownTimer(diff_mills, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        // diff is the time left until the start. In the example, 200000 ms left
                        // gives -100000, so the start has passed and the row shows the 200000 ms
                        // remaining until close.
                        long diff = millisUntilFinished - finalClosingMillis;
                        if (diff < 0) {

                            // The alpha of quizInfo doubles as state. The row is restyled only
                            // when the state flips, not on every tick, and onClick reads the same
                            // alpha to decide whether the quiz can be opened.
                            if (holder.quizInfo.getAlpha() != 1.0f) {

                                holder.startDate.setVisibility(View.VISIBLE);
                                holder.quizInfo.setAlpha(1.0f);
                                holder.quizIcon.setAlpha(1.0f);
                                holder.quizMatchFormat.setAlpha(1.0f);
                                holder.quizActivePlayer.setVisibility(View.VISIBLE);
                                holder.quizActivePlayer.setAlpha(1.0f);
                                holder.startDate.setAlpha(1.0f);
                                holder.startDate.setTextColor(context.getResources().getColor(R.color.primary_blue));
                                holder.startDate.setBackground(null);
                                holder.playButton.setAlpha(1.0f);

                            }
                            holder.startDate.setVisibility(View.VISIBLE);
                            holder.startDate.setText(AppUtils.formatCountdown(millisUntilFinished));

                        } else {
                            // Before the start, the row is dimmed to 0.25 and shows
                            // match_view_name in place of a countdown, or hides the date when
                            // there is no name.
                            if (match.match_view_name != null) {
                                holder.startDate.setVisibility(View.VISIBLE);
                                holder.startDate.setText(match.match_view_name);
                            } else {
                                holder.startDate.setVisibility(View.GONE);
                            }
                            if (holder.quizInfo.getAlpha() != 0.25f) {

                                holder.quizInfo.setAlpha(0.25f);
                                holder.quizIcon.setAlpha(0.25f);
                                holder.quizMatchFormat.setAlpha(0.25f);
                                holder.quizActivePlayer.setVisibility(View.INVISIBLE);
                                holder.quizActivePlayer.setAlpha(0.25f);
                                holder.startDate.setAlpha(1.0f);
                                holder.startDate.setTextColor(context.getResources().getColor(R.color.in_active_quiz));
                                holder.startDate.setBackground(context.getDrawable(R.drawable.round_corner_quiz_timer));
                                holder.playButton.setAlpha(0.25f);
                            }
                        }

                    }

                    @Override
                    public void onFinish() {

                        // Posting defers the list change until after the timer callback, so the
                        // adapter is not modified while the RecyclerView may be in a layout pass.
                        holder.itemView.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (footballFragment != null) {
                                        // position is the one captured at bind time. The fragment
                                        // is told first, then the entry is removed from this
                                        // adapter's list and the views are refreshed.
                                        footballFragment.removeMatch(match, position);
                                        matches.remove(match);
                                        notifyItemRangeChanged(0, getItemCount());
                                        // Clearing the pool stops holders that were styled for the
                                        // removed row from being reused as they are.
                                        footballFragment.matchList.getRecycledViewPool().clear();
                                        notifyDataSetChanged();
                                        if (matches.size() == 0) {
                                            footballFragment.noMatchList();
                                        }
                                    } else {
                                        // In the home case, the list is left unchanged and only
                                        // the empty-state callback runs.
                                        homeFragment.noMatchList();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    }
                }.start();


            } else {
                // Without a start timestamp, no timer runs. The quiz is shown fully active with no
                // date, and the alpha of 1.0 lets onClick open it.
                holder.startDate.setVisibility(View.GONE);
                holder.quizInfo.setAlpha(1.0f);
                holder.quizIcon.setAlpha(1.0f);
                holder.quizMatchFormat.setAlpha(1.0f);
                holder.quizActivePlayer.setVisibility(View.VISIBLE);
                holder.quizActivePlayer.setAlpha(1.0f);
                holder.startDate.setAlpha(1.0f);
                holder.playButton.setAlpha(1.0f);
            }

        } else {

            // INVISIBLE rather than GONE keeps the row's layout the same whether or not the
            // line-up badge shows.
            if (match.show_playing22 != null && match.show_playing22.equals("1")) {
                holder.lineUp.setVisibility(View.VISIBLE);
            } else {
                holder.lineUp.setVisibility(View.INVISIBLE);
            }

            if (holder.countDownTimer != null) {
                holder.countDownTimer.cancel();
            }

            if (match.closing_ts == null || match.closing_ts.equals("")) {
                // The default is written back into the match object, so later binds of the same
                // record see it as well.
                match.closing_ts = AppConstants.DEFAULT_CLOSING_TS;
            }

            long closing_ts = Long.parseLong(match.closing_ts);


            long match_timestamp = Long.valueOf(match.start_date_unix);
            //get current time stamp

            long currentTimeStamp = ((BrareNoApplication) context.getApplicationContext()).serverTimeStamp;


            // Here every value is in seconds, so closing_ts counts as seconds before the start:
            // with the start 3600 s ahead and closing_ts 600, 3000 s remain and the timer runs
            // 3000000 ms.
            long miliiseconds = (match_timestamp - currentTimeStamp) - (closing_ts);


            // When no countdown is shown, the date text below is used, and no timer is started for
            // this bind.
            if (AppUtils.shouldShowCountdown(miliiseconds)) {


                holder.countDownTimer = new CountDownTimer(miliiseconds * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        holder.startDate.setText(AppUtils.formatCountdown(millisUntilFinished));
                    }

                    @Override
                    public void onFinish() {

                        holder.itemView.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (footballFragment != null) {
                                        footballFragment.removeMatch(match, position);
                                        matches.remove(match);
                                        notifyItemRangeChanged(0, getItemCount());
                                        footballFragment.matchList.getRecycledViewPool().clear();
                                        notifyDataSetChanged();
                                        if (matches.size() == 0) {
                                            footballFragment.noMatchList();
                                        }
                                    } else {
                                        homeFragment.noMatchList();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    }
                }.start();


            } else {

                // start_date_unix is in seconds, so it is scaled to milliseconds for DateUtils.
                // Today and tomorrow show a label plus the time; other dates are formatted from
                // both the start and the remaining seconds.
                if (DateUtils.isToday(Long.parseLong(match.start_date_unix) * 1000)) {


                    holder.startDate
                            .setText(context.getString(R.string.today) + " | " + AppUtils.formatTimeFromSeconds(Long.parseLong(match.start_date_unix)));
                } else {

                    if (AppUtils.isTomorrow(Long.parseLong(match.start_date_unix))) {

                        holder.startDate
                                .setText(context.getString(R.string.tomarow) + " | " + AppUtils.formatTimeFromSeconds(Long.parseLong(match.start_date_unix)));

                    } else {

                        holder.startDate.setText(AppUtils.formatMatchTime(Long.parseLong(match.start_date_unix), miliiseconds));
                    }

                }

            }


            // A free ticket takes priority over custom_text. Each branch sets visibility
            // explicitly so a recycled row does not keep the previous match's banner.
            if (matches.get(position).isTiketAvailable == 1) {


                holder.freeTicketLayout.setBackgroundColor(context.getResources().getColor(R.color.ticket_bg));
                holder.freeTicketLayout.setVisibility(View.VISIBLE);
                holder.ticketIcon.setVisibility(View.VISIBLE);
                holder.ticketIcon.setImageResource(R.mipmap.ic_ticket_matchcard);
                holder.ticketMessage.setText(R.string.free_ticket);
                holder.ticketMessage.setTextColor(context.getResources().getColor(R.color.app_text));

            } else if (matches.get(position).custom_text != null) {

                holder.freeTicketLayout.setBackgroundColor(context.getResources().getColor(R.color.ticket_bg));
                holder.freeTicketLayout.setVisibility(View.VISIBLE);
                holder.ticketIcon.setVisibility(View.GONE);
                holder.ticketMessage.setText(matches.get(position).custom_text);
                holder.ticketMessage.setTextColor(context.getResources().getColor(R.color.app_text));
            } else {

                holder.freeTicketLayout.setVisibility(View.GONE);
            }


            // Active "2" dims the team views. The else branch restores full alpha because the
            // holder may have been dimmed for an earlier match; tap and long press also ignore
            // these rows.
            if (matches.get(position).active != null && matches.get(position).active.equals("2")
            ) {

                holder.shortNameTeam1.setAlpha(0.25f);
                holder.flagA.setAlpha(0.25f);
                holder.shortNameTeam2.setAlpha(0.25f);
                holder.matchFormat.setAlpha(0.25f);
                holder.flagB.setAlpha(0.25f);
                holder.startDate.setAlpha(0.25f);

            } else {

                holder.shortNameTeam1.setAlpha(1.0f);
                holder.flagA.setAlpha(1.0f);
                holder.shortNameTeam2.setAlpha(1.0f);
                holder.matchFormat.setAlpha(1.0f);
                holder.flagB.setAlpha(1.0f);
                holder.startDate.setAlpha(1.0f);

            }


            holder.shortNameTeam1.setText(match.team_a_short_name);
            holder.shortNameTeam2.setText(match.team_b_short_name);
            holder.matchFormat.setText(match.season_short_name);
            holder.fullName1.setText(match.team_a_name);
            holder.fullName2.setText(match.team_b_name);

            // Flags load from the base URL captured in this bind, with a placeholder shown until
            // Glide finishes.
            com.bumptech.glide.Glide.with(context).load(imageBaseUrl + match.team_a_flag)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).placeholder(R.mipmap.icon_default)
                    .dontAnimate()
                    .into(holder.flagA);


            com.bumptech.glide.Glide.with(context)
                    .load(imageBaseUrl + match.team_b_flag)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).placeholder(R.mipmap.icon_default)
                    .dontAnimate()
                    .into(holder.flagB);

        }

    }

    @Override
    public MatchViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v;
        // Views are inflated without attaching, as RecyclerView attaches them itself.
        if (viewType == 1) {

            v = LayoutInflater.from(context).inflate(R.layout.home_list_item_row_quiz, parent, false);
        } else {

            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_list_item_new_other_sport, parent, false);
        }

        MatchViewHolder holder = new MatchViewHolder(v);
        // Recorded so the holder's timer can still be cancelled on detach if it is never recycled.
        createdHolders.add(holder);
        return holder;
    }


    /**
     * Looks up views from both layouts. Ids missing from the inflated layout come back null, which
     * is why quiz and team code each touch only their own views.
     */
    public class MatchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView flagA
                , flagB, quizIcon, ticketIcon;

        TextView matchFormat, playButton
                , lineUp, startDate, quizInfo, quizMatchFormat
                , quizActivePlayer, fullName1, fullName2
                , shortNameTeam1, shortNameTeam2, ticketMessage;

        LinearLayout freeTicketLayout;
        /**
         * Owned by this holder and replaced on each bind after the previous one is cancelled.
         */
        CountDownTimer countDownTimer;

        public MatchViewHolder(View itemView) {
            super(itemView);

            initView(itemView);

        }

        private void initView(View view) {


            flagA = view.findViewById(R.id.iv_flag_a);
            matchFormat = view.findViewById(R.id.tv_match_formate);
            shortNameTeam1 = view.findViewById(R.id.tv_short_name_team1);
            lineUp = view.findViewById(R.id.tv_line_up);
            shortNameTeam2 = view.findViewById(R.id.tv_short_name_team2);
            flagB = view.findViewById(R.id.iv_flag_b);
            startDate = view.findViewById(R.id.tv_start_date);
            freeTicketLayout = view.findViewById(R.id.ll_free_ticket);
            ticketIcon = view.findViewById(R.id.iv_ticket_icon);
            ticketMessage = view.findViewById(R.id.tv_ticket_message);

            // Quiz view
            quizIcon = view.findViewById(R.id.iv_quiz);
            quizMatchFormat = view.findViewById(R.id.tv_qz_match_formate);
            quizInfo = view.findViewById(R.id.tv_qz_info);
            quizActivePlayer = view.findViewById(R.id.tv_qz_active_player);
            playButton = view.findViewById(R.id.tv_play);
            fullName1 = view.findViewById(R.id.tv_full_name_1);
            fullName2 = view.findViewById(R.id.tv_full_name_2);

            // Only the quiz layout has this view; the null check keeps team rows from failing
            // here.
            if (quizInfo != null) {


                quizInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, StaticContentWebViewActivity.class);
                        // Passes the fixed content selector 13 to the web view screen.
                        intent.putExtra("load_static_url", 13);
                        context.startActivity(intent);
                    }
                });

            }
            // The holder itself handles taps through onClick below.
            view.setOnClickListener(this);


            // Except after the details dialog, returning false leaves the long press unconsumed,
            // so onClick also runs when the finger lifts.
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    // The details dialog opens only for a non-quiz row whose active flag is set,
                    // is not "2", and whose status is not completed; a completed match only shows
                    // the closed message.
                    if (
                            !matches.get(getAdapterPosition()).match_format.equals("quiz")) {
                        if (
                                matches.get(getAdapterPosition()).active != null) {


                            if (!matches.get(getAdapterPosition()).active.equals("2")) {

                                if (matches.get(getAdapterPosition()).match_status.equals("completed")) {
                                    Toast.makeText(context, context.getResources().getString(R.string.match_closed), Toast.LENGTH_SHORT).show();
                                } else {
                                    new DialogHelper().showMatchDetails(context, matches.get(getAdapterPosition()), "3", imageBaseUrl);
                                    return true;
                                }

                            }
                        }
                    }
                    return false;
                }
            });
        }

        @Override
        public void onClick(View view) {


            if (matches.get(getAdapterPosition()).match_format.equals("quiz")) {

                // The alpha reflects the timer's last state: 1.0 once the start has passed or when
                // there is no start date, 0.25 before the start, which shows the quiz message
                // instead.
                if (quizInfo.getAlpha() == 1.0f || quizInfo.getAlpha() == 0.99f) {

                    Intent intent = new Intent(context, QuizLeagueListActivity.class);
                    // The match key and short name go to the quiz league screen, with FROM set to
                    // HOME.
                    intent.putExtra("MATCH_KEY", matches.get(getAdapterPosition()).match_key);
                    intent.putExtra("MATCH_SHORT_NAME", matches.get(getAdapterPosition()).match_short_name);
                    intent.putExtra("FROM", "HOME");
                    context.startActivity(intent);


                } else {


                    new DialogHelper().showErrorSnackbar(context, false, context.getResources().getString(R.string.quiz_msg));

                }

            } else if (matches.get(getAdapterPosition()).active != null &&
                    !matches.get(getAdapterPosition()).active.equals("2")
                    ) {

                // Completed matches only show a toast; other matches open the leagues screen.
                if (matches.get(getAdapterPosition()).match_status.equals("completed")) {
                    Toast.makeText(context, context.getResources().getString(R.string.match_closed), Toast.LENGTH_SHORT).show();
                } else {

                    Intent i = new Intent(context, FootballLeaguesActivity.class);
                    i.putExtra("SEASON_KEY", matches.get(getAdapterPosition()).season_key);
                    i.putExtra("MATCH_KEY", matches.get(getAdapterPosition()).match_key);
                    i.putExtra("FROM", "HOME");
                    i.putExtra("Series Name", matches.get(getAdapterPosition()).season_name);
                    i.putExtra("ticket_type", matches.get(getAdapterPosition()).isTiketAvailable);
                    i.putExtra("MATCH_STATUS", matches.get(getAdapterPosition()).match_status);
                    // The short name is built as "A vs B" from the two team short names instead of
                    // the record's own match_short_name.
                    i.putExtra("MATCH_SHORT_NAME", matches.get(getAdapterPosition()).team_a_short_name + " vs " + matches.get(getAdapterPosition()).team_b_short_name);
                    context.startActivity(i);
                }
            }

        }
    }


}
