/*
 * Shows a mixed list of quiz cards and match cards in a RecyclerView, choosing one of two row
 * layouts by match_format. Each bind reads the image base URL and sport type from whichever host
 * fragment was given and fills the row. It also starts a CountDownTimer kept on the holder, which
 * is cancelled on rebind and on recycle so that only one runs per row. When a timer ends, its
 * match is dropped from the shared list and from the sports fragment; on the home screen, the home
 * fragment's noMatchList is called instead. Taps and long presses on a row open the quiz or league
 * screen or a details dialog, or show a closed-match toast.
 */
package app.league.list;

import android.annotation.SuppressLint;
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
import com.brareno.Home.HomeFragment;
import com.brareno.R;
import com.brareno.SportsType.Activities.SportsLeaguesActivity;
import com.brareno.SportsType.Fragments.SportsHomeFragment;

import com.brareno.Appconstant.AppConstants;
import app.dialog.DialogHelper;
import app.util.AppUtils;

import java.util.ArrayList;

public class MatchListAdapter2 extends RecyclerView.Adapter<MatchListAdapter2.MatchViewHolder> {
    /**
     * The caller's own list, stored without copying; finished timers remove items from it, so the
     * caller's list shrinks too.
     */
    public final ArrayList<Matches> matches;
    public final Context context;
    /**
     * Overwritten on every bind from the host fragment and read later by the click and long-press
     * handlers, so those handlers see the values from the most recent bind.
     */
    public String imageBaseUrl, sportType;
    /**
     * Bind uses sportsFragment when it is non-null and otherwise dereferences homeFragment, so
     * passing both as null fails with a NullPointerException at the first bind.
     */
    public final SportsHomeFragment sportsFragment;
    public final HomeFragment homeFragment;

    public MatchListAdapter2(Context context, ArrayList<Matches> matches, SportsHomeFragment sportsFragment, HomeFragment homeFragment) {
        this.context = context;
        this.matches = matches;
        this.sportsFragment = sportsFragment;
        this.homeFragment = homeFragment;
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }

    @Override
    public long getItemId(int position) {
        // Requires match_key to be a decimal long; any other text, or null, makes Long.parseLong
        // throw.
        return Long.parseLong(matches.get(position).match_key);
    }

    @Override
    public int getItemViewType(int position){
        int viewType;

        // Case-sensitive: only the exact text quiz maps to type 1, which onCreateViewHolder turns
        // into the quiz layout; a null match_format throws here.
        if (matches.get(position).match_format.equals("quiz")) {
            viewType = 1;
        } else {
            viewType = 0;
        }

        return viewType;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final MatchViewHolder holder, int position) {
        final Matches match = matches.get(position);

        // The sports fragment takes priority, and only the home-fragment path applies
        // AppUtils.applyViewState to the row.
        if (sportsFragment != null) {
            imageBaseUrl = sportsFragment.teamImages;
            sportType = sportsFragment.sportType;

        } else {
            imageBaseUrl = homeFragment.teamImagesPath;
            sportType = homeFragment.selectedSportId;
            AppUtils.applyViewState(holder.itemView, position);
        }

        if (match.match_format.equals("quiz")){
            com.bumptech.glide.Glide.with(context).load(imageBaseUrl + match.match_image).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.icon_default).dontAnimate().into(holder.quizIcon);
            holder.quizMatchFormat.setText(match.match_name);
            holder.quizActivePlayer.setText(context.getResources().getString(R.string.active_player) + " " + match.active_player);

            // Holders are reused, so the timer started for the row's earlier match must be stopped
            // before a new one is made, or it would keep writing into these views.
            if (holder.countDownTimer != null){
                holder.countDownTimer.cancel();
            }

            if (match.start_date_unix != null && !match.start_date_unix.equals("")){
                // The quiz timer runs until the start time plus the closing window.
                // start_date_unix and serverTimeStamp are in seconds and closing_ts is in minutes
                // here. For example, a start 600 s after server time with closing_ts 5 gives
                // 600000 + 300000 = 900000 ms. A quiz sent without closing_ts closes at its start.
                final long timerOffset = match.closing_ts != null && !match.closing_ts.equals("") ? ((long) Long.parseLong(match.closing_ts)) * 60 * 1000 : 0;
                // A non-positive result, such as a quiz whose closing window has already passed,
                // makes CountDownTimer call onFinish straight from start, which schedules the
                // row's removal.
                long millis = ((long) Long.parseLong(match.start_date_unix)) * 1000 - ((BrareNoApplication) context.getApplicationContext()).serverTimeStamp * 1000 + timerOffset;
                holder.countDownTimer = new CountDownTimer(millis, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // millisUntilFinished minus the window is the time left until the start,
                        // and below zero the quiz is open: with timerOffset 300000 and 200000 ms
                        // left the result is -100000, so the row is shown at full strength with a
                        // countdown to closing; at 700000 ms left the result is 400000, so the row
                        // stays dimmed.
                        if (millisUntilFinished - timerOffset < 0) {
                            // The alpha test makes the style change run once per state switch
                            // instead of on every one-second tick.
                            if (holder.quizInfo.getAlpha() != 1) {
                                holder.startDate.setVisibility(View.VISIBLE);
                                holder.quizInfo.setAlpha(1);
                                holder.quizIcon.setAlpha(1);
                                holder.quizMatchFormat.setAlpha(1);
                                holder.quizActivePlayer.setVisibility(View.VISIBLE);
                                holder.quizActivePlayer.setAlpha(1);
                                holder.startDate.setAlpha(1);
                                holder.startDate.setTextColor(context.getResources().getColor(R.color.active_quiz));
                                holder.startDate.setBackground(null);
                                holder.play.setAlpha(1);
                            }
                            holder.startDate.setVisibility(View.VISIBLE);
                            holder.startDate.setText(AppUtils.formatCountdown(millisUntilFinished));
                        } else {
                            // Before the start, the row shows match_view_name if the server sent
                            // one and hides the date line otherwise.
                            if (match.match_view_name != null){
                                holder.startDate.setVisibility(View.VISIBLE);
                                holder.startDate.setText(match.match_view_name);
                            } else {
                                holder.startDate.setVisibility(View.GONE);
                            }
                            if (holder.quizInfo.getAlpha() != 0.25F) {
                                holder.quizInfo.setAlpha(0.25F);
                                holder.quizIcon.setAlpha(0.25F);
                                holder.quizMatchFormat.setAlpha(0.25F);
                                holder.quizActivePlayer.setVisibility(View.INVISIBLE);
                                holder.quizActivePlayer.setAlpha(0.25F);
                                holder.startDate.setAlpha(1);
                                holder.startDate.setTextColor(context.getResources().getColor(R.color.in_active_quiz));
                                holder.startDate.setBackground(context.getDrawable(R.drawable.round_corner_quiz_timer));
                                holder.play.setAlpha(0.25F);
                            }
                        }
                    }

                    public void onFinish() {
                        // Posting to the row's view defers the list change to a later message on
                        // the main thread, outside the timer callback.
                        holder.itemView.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (sportsFragment != null) {
                                        // position is the value captured when this row was bound,
                                        // handed to the fragment together with the match object.
                                        sportsFragment.removeMatch(match, position);
                                        // Removal here is by object, not by index.
                                        matches.remove(match);
                                        notifyItemRangeChanged(0, getItemCount());
                                        // Clearing the fragment's recycled pool discards cached
                                        // holders before the full rebind that follows.
                                        sportsFragment.recyclerview.getRecycledViewPool().clear();
                                        notifyDataSetChanged();
                                        if (matches.size() == 0) {
                                            sportsFragment.noMatchList();
                                        }
                                    } else {
                                        // On the home screen the match is not removed from the
                                        // list; only noMatchList is called.
                                        homeFragment.noMatchList();
                                    }
                                } catch (Exception e) {
                                    // Any exception thrown during removal is printed and dropped,
                                    // leaving the list as far as the steps got.
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }.start();
            } else {
                // Without a start time no timer runs, and the quiz row is shown at full strength
                // with the date line hidden; every alpha is reset because the holder may still
                // carry a dimmed state from an earlier bind.
                holder.startDate.setVisibility(View.GONE);
                holder.quizInfo.setAlpha(1);
                holder.quizIcon.setAlpha(1);
                holder.quizMatchFormat.setAlpha(1);
                holder.quizActivePlayer.setVisibility(View.VISIBLE);
                holder.quizActivePlayer.setAlpha(1);
                holder.startDate.setAlpha(1);
                holder.play.setAlpha(1);
            }
        } else {
            // INVISIBLE rather than GONE keeps the line-up label's space, so the row layout does
            // not shift.
            if (match.show_playing22 != null && match.show_playing22.equals("1")) {
                holder.lineUp.setVisibility(View.VISIBLE);
            } else {
                holder.lineUp.setVisibility(View.INVISIBLE);
            }

            if (holder.countDownTimer != null) {
                holder.countDownTimer.cancel();
            }

            /**
             * Fall back to the default closing time if the server sends none
             */
            if (match.closing_ts == null || match.closing_ts.equals("")) {
                // The default is written into the match object itself, so later binds and the
                // details dialog see it as if the server had sent it.
                match.closing_ts = AppConstants.DEFAULT_CLOSING_TS;
            }

                // Despite its name this value is in seconds: start time minus server time minus
                // closing_ts, so closing_ts counts seconds on this path; for example, a start 7200
                // s after server time with closing_ts 600 gives 6600. start_date_unix must be
                // present here, since null makes Long.valueOf throw.
                final long millis = (Long.valueOf(match.start_date_unix) - ((BrareNoApplication) context.getApplicationContext()).serverTimeStamp) - Long.parseLong(match.closing_ts);
                // Near matches get a live countdown whose duration is this seconds value times
                // 1000, ticking each second.
                if (AppUtils.isLessThanSixHours(millis)) {

                    holder.countDownTimer = new CountDownTimer(millis * 1000, 1000) {
                        public void onTick(long millisUntilFinished) {

                            // Each tick only rewrites the text; alpha and the other styling are
                            // set once, further down in the bind.
                            holder.startDate.setText(AppUtils.formatCountdown(millisUntilFinished));
                        }

                        @Override
                        public void onFinish() {
                            holder.itemView.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (sportsFragment != null) {

                                            // Same removal sequence as the quiz timer: the
                                            // fragment first, then this list, then a full rebind.
                                            sportsFragment.removeMatch(match, position);

                                            matches.remove(match);
                                            notifyItemRangeChanged(0, getItemCount());
                                            sportsFragment.recyclerview.getRecycledViewPool().clear();
                                            notifyDataSetChanged();
                                            if (matches.size() == 0) {
                                                sportsFragment.noMatchList();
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
                    // Later matches show a date label instead: Today or Tomorrow with the clock
                    // time when one applies, otherwise AppUtils.formatMatchTime, which also
                    // receives the seconds value computed above.
                    if (DateUtils.isToday(Long.parseLong(match.start_date_unix) * 1000)) {
                        holder.startDate.setText(context.getString(R.string.today) + " | " + AppUtils.formatTimeFromSeconds(Long.parseLong(match.start_date_unix)));
                    } else if (AppUtils.isTomorrow(Long.parseLong(match.start_date_unix))) {
                        holder.startDate.setText(context.getString(R.string.tomarow) + " | " + AppUtils.formatTimeFromSeconds(Long.parseLong(match.start_date_unix)));
                    } else {
                        holder.startDate.setText(AppUtils.formatMatchTime(Long.parseLong(match.start_date_unix), millis));
                    }
                }

                /**
                 * Show Free Ticket/Custom text Layout
                 */

                if (matches.get(position).isTiketAvailable == 1) {
                    // A free ticket wins over custom_text when both are present.
                    holder.freeTicketLayout.setBackgroundColor(context.getResources().getColor(R.color.ticket_bg));
                    holder.freeTicketLayout.setVisibility(View.VISIBLE);
                    holder.ticketIcon.setVisibility(View.VISIBLE);
                    holder.ticketIcon.setImageResource(R.mipmap.ic_ticket_matchcard);
                    holder.ticketMessage.setText(R.string.free_ticket);
                    holder.ticketMessage.setTextColor(context.getResources().getColor(R.color.app_text));

                } else if (matches.get(position).custom_text != null) {
                    holder.freeTicketLayout.setBackgroundColor(context.getResources().getColor(R.color.ticket_bg));
                    holder.freeTicketLayout.setVisibility(View.VISIBLE);
                    // The custom-text icon is set but hidden, so the row shows only the text.
                    holder.ticketIcon.setVisibility(View.GONE);
                    holder.ticketIcon.setImageResource(R.mipmap.ic_custom_text);
                    holder.ticketMessage.setText(matches.get(position).custom_text);
                    holder.ticketMessage.setTextColor(context.getResources().getColor(R.color.app_text));

                } else {
                    // Hidden when neither applies, which clears a banner left by the holder's
                    // earlier match.
                    holder.freeTicketLayout.setVisibility(View.GONE);
                }

                // active equal to 2 dims the team parts of the row, and the same value makes taps
                // and long presses do nothing. Both branches set all six alphas because a recycled
                // holder may carry the other state.
                if (matches.get(position).active != null && matches.get(position).active.equals("2")) {
                    holder.teamAShortName.setAlpha(0.25f);
                    holder.teamAFlag.setAlpha(0.25f);
                    holder.teamBShortName.setAlpha(0.25f);
                    holder.matchFormat.setAlpha(0.25f);
                    holder.teamBFlag.setAlpha(0.25f);
                    holder.startDate.setAlpha(0.25f);
                } else {
                    holder.teamAShortName.setAlpha(1);
                    holder.teamAFlag.setAlpha(1);
                    holder.teamBShortName.setAlpha(1);
                    holder.matchFormat.setAlpha(1);
                    holder.teamBFlag.setAlpha(1);
                    holder.startDate.setAlpha(1);
                }

                holder.teamAShortName.setText(match.team_a_short_name);
                holder.teamBShortName.setText(match.team_b_short_name);
                holder.matchFormat.setText(match.season_short_name);
                holder.fullNameA.setText(match.team_a_name);
                holder.fullNameB.setText(match.team_b_name);

                // imageBaseUrl is joined to the flag path by plain concatenation; Glide shows the
                // default icon until the image loads and caches results on disk.
                com.bumptech.glide.Glide.with(context)
                        .load(imageBaseUrl + match.team_a_flag)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.icon_default)
                        .dontAnimate()
                        .into(holder.teamAFlag);


                com.bumptech.glide.Glide.with(context)
                        .load(imageBaseUrl + match.team_b_flag)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.icon_default)
                        .dontAnimate()
                        .into(holder.teamBFlag);
        }
    }

    @Override
    public void onViewRecycled(MatchViewHolder holder) {
        super.onViewRecycled(holder);
        // Cancelling here stops a timer from firing onFinish and removing a match for a row that
        // has left the screen or is about to show another item.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }
    }

    @Override
    public MatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root;

        // Type 1 from getItemViewType selects the quiz layout; the other layout is inflated with
        // the parent's context rather than the adapter's.
        if (viewType == 1){
            root = LayoutInflater.from(context).inflate(R.layout.home_list_item_row_quiz, parent, false);
        } else {
            root = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_list_item_new_other_sport, parent, false);
        }

        return new MatchViewHolder(root);
    }

    public class MatchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public LinearLayout freeTicketLayout;
        public TextView teamAShortName, teamBShortName, matchFormat, startDate, lineUp, play, fullNameA, fullNameB, ticketMessage, quizMatchFormat, quizInfo, quizActivePlayer;
        public ImageView teamAFlag, teamBFlag, ticketIcon, quizIcon;
        public CountDownTimer countDownTimer;

        public MatchViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        /**
         * Looks up the views of both layouts on whichever one was inflated. Views absent from it
         * stay null, so quiz-only fields are null on match rows, and the other way round.
         */
        public final void initView(View v) {
            teamAFlag = v.findViewById(R.id.iv_flag_a);

            matchFormat = v.findViewById(R.id.tv_match_formate);

            teamAShortName = v.findViewById(R.id.tv_short_name_team1);

            play = v.findViewById(R.id.tv_play);
            lineUp = v.findViewById(R.id.tv_line_up);

            teamBShortName = v.findViewById(R.id.tv_short_name_team2);

            teamBFlag = v.findViewById(R.id.iv_flag_b);

            startDate = v.findViewById(R.id.tv_start_date);

            freeTicketLayout = v.findViewById(R.id.ll_free_ticket);
            ticketIcon = v.findViewById(R.id.iv_ticket_icon);
            ticketMessage = v.findViewById(R.id.tv_ticket_message);

            quizIcon = v.findViewById(R.id.iv_quiz);
            quizMatchFormat = v.findViewById(R.id.tv_qz_match_formate);
            quizInfo = v.findViewById(R.id.tv_qz_info);
            quizActivePlayer = v.findViewById(R.id.tv_qz_active_player);

            fullNameA = v.findViewById(R.id.tv_full_name_1);
            fullNameB = v.findViewById(R.id.tv_full_name_2);

            // quizInfo exists only in the quiz layout, hence the null check; its tap opens the
            // static web page chosen by the load_static_url extra instead of running the row's own
            // click.
            if (quizInfo != null) {
                quizInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, StaticContentWebViewActivity.class);
                        intent.putExtra("load_static_url", 13);
                        context.startActivity(intent);
                    }
                });
            }

            // The holder itself handles row taps, while long presses go to the listener below.
            v.setOnClickListener(this);
            v.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // The long press shows details only for active, non-quiz, non-tourney matches.
                    // Other rows return false and leave the event unconsumed.
                    if (!matches.get(getAdapterPosition()).match_format.equalsIgnoreCase("quiz") &&
                            !matches.get(getAdapterPosition()).match_format.equalsIgnoreCase("tourney") &&
                            matches.get(getAdapterPosition()).active != null &&
                            !matches.get(getAdapterPosition()).active.equals("2")) {
                        // Here completed is matched ignoring case, while onClick compares it
                        // exactly.
                        if (matches.get(getAdapterPosition()).match_status.equalsIgnoreCase("completed")) {
                            Toast.makeText(context, context.getResources().getString(R.string.match_closed),
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            // The dialog receives the adapter's sportType and imageBaseUrl from
                            // the most recent bind, not necessarily this row's.
                            DialogHelper dialogHelper = new DialogHelper();
                            dialogHelper.showMatchDetails(context, matches.get(getAdapterPosition()), sportType, imageBaseUrl);
                        }
                        return true;
                    }
                    return false;
                }
            });
        }

        @Override
        public void onClick(View view) {
            // Skips taps while the holder has no adapter position, as during removal or a full
            // rebind.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // Quiz rows open the quiz league list with the match key and short name, with no
            // active or status check.
            if (matches.get(getAdapterPosition()).match_format.equals("quiz")) {
                Intent intent = new Intent(context, QuizLeagueListActivity.class);
                intent.putExtra("MATCH_KEY", matches.get(getAdapterPosition()).match_key);
                intent.putExtra("MATCH_SHORT_NAME", matches.get(getAdapterPosition()).match_short_name);
                intent.putExtra("FROM", "HOME");
                context.startActivity(intent);

            } else {
                // Rows whose active is null or equal to 2 ignore the tap.
                if (matches.get(getAdapterPosition()).active != null && !matches.get(getAdapterPosition()).active.equals("2")) {
                    if (matches.get(getAdapterPosition()).match_status.equals("completed")) {
                        Toast.makeText(context, context.getResources().getString(R.string.match_closed),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(context, SportsLeaguesActivity.class);
                        intent.putExtra("SEASON_KEY", matches.get(getAdapterPosition()).season_key);
                        intent.putExtra("MATCH_KEY", matches.get(getAdapterPosition()).match_key);
                        intent.putExtra("FROM", "HOME");
                        intent.putExtra("Series Name", matches.get(getAdapterPosition()).season_name);
                        intent.putExtra("ticket_type", matches.get(getAdapterPosition()).isTiketAvailable);
                        intent.putExtra("MATCH_STATUS", matches.get(getAdapterPosition()).match_status);
                        intent.putExtra("sport_type", sportType);
                        // The short name passed on is built from both team short names joined by
                        // vs, as in A vs B.
                        intent.putExtra("MATCH_SHORT_NAME", matches.get(getAdapterPosition()).team_a_short_name + " vs " + matches.get(getAdapterPosition()).team_b_short_name);
                        context.startActivity(intent);
                    }
                }
            }
        }
    }
}
