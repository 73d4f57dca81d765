/*
 * Drives a RecyclerView list of match cards of three kinds, tourney, quiz and regular match,
 * chosen per row by match_format. getItemViewType and onCreateViewHolder pick the layout, and
 * onBindViewHolder fills it from the shared matches list. For some cards it starts a
 * CountDownTimer kept on the holder; when a timer finishes it removes the match from that list and
 * refreshes the whole adapter. A click or long press on a card reads its current adapter position
 * from the same list, then either opens a league, quiz or details screen or hands a tourney to the
 * hosting fragment. Exactly one of the two fragment references is expected to be non-null; that
 * choice decides where image paths, tourney loading and empty-list handling go.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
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
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.LeaguesListActivity;
import com.brareno.Activities.StaticContentWebViewActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.BrareNoQuiz.QuizLeagueListActivity;
import com.brareno.bean.ResponseBeanModel.Matches;
import com.brareno.Fragments.MatchListCricketFragment;
import com.brareno.Home.HomeFragment;
import com.brareno.R;

import com.brareno.Appconstant.AppConstants;
import app.dialog.DialogHelper;
import app.util.AppUtils;
import com.brareno.Activities.BrareNoApplication;

import java.util.ArrayList;

/**
 * A single adapter serves a cricket list screen and a home screen. Every callback branches on
 * whether matchListFragment is set, and falls back to homeFragment otherwise.
 */
public class MatchListAdapter extends
        RecyclerView.Adapter<MatchListAdapter.MatchViewHolder> {
    /**
     * This list is shared with the host and is changed in place when a countdown finishes, so
     * positions captured at bind time can differ from getAdapterPosition later.
     */
    public final ArrayList<Matches> matches;
    public final Context context;
    /**
     * When this is null, homeFragment must be non-null. Binding, timer completion and tourney
     * clicks call homeFragment without checking it.
     */
    public final MatchListCricketFragment matchListFragment;
    public final HomeFragment homeFragment;


    /**
     * Each bind overwrites this from the host fragment, so the long-press details dialog gets the
     * value from the most recent bind, whichever row that was.
     */
    public String imageBaseUrl;

    /**
     * The caller decides which host is active by passing null for the other fragment.
     */
    public MatchListAdapter(Context context, ArrayList<Matches> matches, MatchListCricketFragment matchListFragment, HomeFragment homeFragment) {
        this.context = context;
        this.matches = matches;
        this.matchListFragment = matchListFragment;
        this.homeFragment = homeFragment;
    }

    @Override
    public int getItemViewType(int position) {
        // Tourney is matched ignoring case, but quiz must match exactly in lower case. A "Quiz"
        // row therefore gets type 0 and the regular cricket layout. match_format must not be null
        // here or the call throws NullPointerException.
        if (matches.get(position).match_format.equalsIgnoreCase("tourney")) {
            return 2;
        } else if (matches.get(position).match_format.equals("quiz")) {
            return 1;
        } else {
            return 0;
        }

    }

    @Override
    public int getItemCount() {
        return matches.size();
    }

    /**
     * Cancelling here stops a countdown from an earlier match from writing into views that are
     * about to be rebound to a different match.
     */
    @Override
    public void onViewRecycled(MatchViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder.timer != null) {
            holder.timer.cancel();
            holder.timer = null;
        }
    }

    @Override
    public long getItemId(int position) {

        // match_key must be numeric. A key such as "12a" throws NumberFormatException from this
        // call.
        return Long.parseLong(matches.get(position).match_key);
    }

    /**
     * Binding follows the same three-way split as getItemViewType, so each branch touches only the
     * views of the layout inflated for that type. Each branch cancels any timer left on the holder
     * before it may start a new one.
     */
    @Override
    public void onBindViewHolder(final MatchViewHolder holder, final int position) {

        final Matches match = matches.get(position);

        if (matchListFragment != null) {
            // The image base path is taken from the host on every bind, so a path the fragment
            // changes later is picked up when rows are rebound.
            imageBaseUrl = matchListFragment.mTeamImagesPath;


            // Only the row at position 0 triggers the tutorial check, which is passed this
            // holder's views.
            if (position == 0) {
                matchListFragment.checkTutorials(holder);
            }
        } else {
            imageBaseUrl = homeFragment.teamImagesPath;
            // On the home screen each bound row also gets AppUtils.applyViewState with its
            // position. The list screen does not get this call.
            AppUtils.applyViewState(holder.itemView, position);
        }


        if (matches.get(position).match_format.equalsIgnoreCase("tourney")) {
            // TextUtils.isEmpty covers both null and "", and either one falls back to the generic
            // tourney_fantasy string.
            if (TextUtils.isEmpty(match.tournament_fantasy_name)) {
                holder.matchFormatText.setText(context.getResources().getString(R.string.tourney_fantasy));
            } else {
                holder.matchFormatText.setText(match.tournament_fantasy_name);
            }
            holder.formatTypeText.setText(match.season_name);

            holder.matchCountText.setText(match.no_of_matches);

            // Both dates go through the same day-month formatter and are joined with " - ". For
            // example, two formatted dates A and B show as "A - B".
            String startDate = AppUtils.formatDateTimeDayMonth(match.start_date_india);
            String endDate = AppUtils.formatDateTimeDayMonth(match.end_date_india);

            holder.dateText.setText(startDate + " - " + endDate);
            // The listener captures the bind-time position, so it reads whichever match sits at
            // that index when tapped. That may be another match if the list has shrunk since.
            holder.rightLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (matchListFragment != null) {
                        matchListFragment.fetchTourneyData(matches.get(position).match_key, matches.get(position).season_name);
                    } else {
                        homeFragment.loadTourneyData(matches.get(position).match_key, matches.get(position).season_name);
                    }
                }
            });

            ArrayList<String> msgTextList = new ArrayList<>();
            ArrayList<Integer> ticketImageList = new ArrayList<>();
            ArrayList<Integer> msgTextBackGroundList = new ArrayList<>();
            if (matches.get(position).custom_text != null) {
                // Only the first two ';'-separated segments are kept; later ones are ignored. "Win
                // big;Free entry;Extra" keeps "Win big" and "Free entry", and the card shows only
                // "Win big".
                String[] messages = matches.get(position).custom_text.split(";");
                if (messages.length > 0) {
                    for (int i = 0; i < messages.length; i++) {
                        if (i == 0) {
                            msgTextList.add(messages[0]);
                            ticketImageList.add(R.mipmap.icon_custom_try);
                            msgTextBackGroundList.add(R.mipmap.ic_new_second_inning);
                        } else if (i == 1) {
                            msgTextList.add(messages[1]);
                            ticketImageList.add(R.mipmap.ic_new_second_inning);
                            if (ticketImageList.size() > 0) {
                                msgTextBackGroundList.add(ticketImageList.get(0));
                            } else {
                                msgTextBackGroundList.add(R.mipmap.icon_custom_try);
                            }

                        }
                    }
                }
            }


            // A non-null but empty custom_text still yields one empty segment, because
            // "".split(";") returns [""]. The banner then becomes visible with blank text.
            if (msgTextList.size() > 0) {
                holder.freeTicketLayout.setVisibility(View.VISIBLE);
                holder.autoscrollMsgText.setText(msgTextList.get(0));

            } else {
                holder.freeTicketLayout.setVisibility(View.GONE);
            }
            //**********************************Timer for the tourney match card*****************************************************

            if (holder.timer != null) {
                holder.timer.cancel();
            }
            // All three terms are in seconds: start_date_unix minus the server clock minus the
            // closing offset. With start 10000, server 9000 and closing 300, diff is 700 seconds.
            // When diff is not positive, this bind leaves startDateText untouched.
            long diff = Long.valueOf(match.start_date_unix) - ((BrareNoApplication) context.getApplicationContext()).serverTimeStamp - Long.parseLong(match.closing_ts);
            if (diff > 0) {
                holder.startDateText.setVisibility(View.VISIBLE);
                // A live countdown is started only when AppUtils.isLessThanSixHours accepts diff.
                // Otherwise a static label is chosen: today, then tomorrow, then a general
                // formatted time.
                if (AppUtils.isLessThanSixHours(diff)) {

                    // diff is converted to milliseconds and ticks every second. For the 700-second
                    // example the timer runs for 700000 ms.
                    holder.timer = new CountDownTimer(diff * 1000, 1000) {

                        public void onTick(long millisUntilFinished) {

                            holder.startDateText.setText(AppUtils.formatCountdown(millisUntilFinished));

                        }

                        // Completion removes the card from the list screen. On the home screen it
                        // only asks homeFragment to show its empty state and leaves the list
                        // unchanged.
                        public void onFinish() {
                            try {

                                if (matchListFragment != null) {
                                    matchListFragment.removeMatch(match, position);
                                    // The match is removed by object, not by index, so a shift in
                                    // positions since binding does not remove the wrong row.
                                    matches.remove(match);
                                    notifyItemRangeChanged(0, getItemCount());
                                    // Clearing the recycled pool discards cached holders, so the
                                    // following full refresh binds freshly created views.
                                    matchListFragment.homeRecyclerView.getRecycledViewPool().clear();
                                    notifyDataSetChanged();
                                    // Only the list-screen path checks for an emptied list, and it
                                    // checks after the removal has been applied.
                                    if (matches.size() == 0) {
                                        matchListFragment.noMatchList();
                                    }
                                } else {
                                    homeFragment.noMatchList();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                } else if (DateUtils.isToday(Long.parseLong(match.start_date_unix) * 1000)) {
                    // start_date_unix is in seconds, so it is scaled to milliseconds for
                    // DateUtils.isToday. AppUtils.formatTimeFromSeconds takes the raw seconds.
                    holder.startDateText.setVisibility(View.VISIBLE);
                    holder.startDateText.setText(context.getString(R.string.today) + " | " + AppUtils.formatTimeFromSeconds(Long.parseLong(match.start_date_unix)));

                } else if (AppUtils.isTomorrow(Long.parseLong(match.start_date_unix))) {
                    holder.startDateText.setVisibility(View.VISIBLE);
                    holder.startDateText.setText(context.getString(R.string.tomarow) + " | " + AppUtils.formatTimeFromSeconds(Long.parseLong(match.start_date_unix)));

                } else {
                    holder.startDateText.setVisibility(View.VISIBLE);
                    // The general case passes both the start time and the remaining diff to the
                    // formatter, so the label can depend on how far away the start is.
                    holder.startDateText.setText(AppUtils.formatMatchTime(Long.parseLong(match.start_date_unix), diff));
                }
            }

            holder.teamAShortName.setText(match.team_a_short_name);
            holder.teamBShortName.setText(match.team_b_short_name);

            // Both flags load from imageBaseUrl plus the team's flag file name, with full disk
            // caching and a default placeholder while loading.
            com.bumptech.glide.Glide.with(context).load(imageBaseUrl + match.team_a_flag)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.icon_default)
                    .dontAnimate()
                    .into(holder.teamAFlag);

            com.bumptech.glide.Glide.with(context).load(imageBaseUrl + match.team_b_flag)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.icon_default)
                    .dontAnimate()
                    .into(holder.teamBFlag);

        } else if (match.match_format.equals("quiz")) {

            // Quiz artwork uses the same base path as the team flags, here joined with
            // match_image.
            com.bumptech.glide.Glide.with(context).load(imageBaseUrl + match.match_image)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.icon_default)
                    .dontAnimate()
                    .into(holder.quizImage);

            holder.quizFormatText.setText(match.match_name);

            // The label is the localized active_player string, then a space, then the raw count
            // from the model.
            holder.quizActivePlayerText.setText(context.getResources().getString(R.string.active_player) + " " + match.active_player);

            // The previous timer is cancelled but the field keeps it until a new timer replaces it
            // below. When start_date_unix is empty, no new timer is created.
            if (holder.timer != null) {
                holder.timer.cancel();
            }
            if (match.start_date_unix != null && !match.start_date_unix.equals("")) {
                // Here closing_ts is read as minutes; the tourney and cricket branches read it as
                // seconds. A quiz sent without closing_ts closes at its start.
                long closingTime = match.closing_ts != null && !match.closing_ts.equals("") ? Long.parseLong(match.closing_ts) * 60000 : 0;
                // Unlike the other branches, this diff is in milliseconds and adds the closing
                // window instead of subtracting it. Start 1000 s after the server clock with
                // closing_ts "10" gives 1000000 + 600000 = 1600000 ms.
                long diff = (Long.parseLong(match.start_date_unix) * 1000) - (((BrareNoApplication) context.getApplicationContext()).serverTimeStamp * 1000) + closingTime;

                // A non-positive diff makes CountDownTimer call onFinish at once, while the card
                // is bound, so onFinish posts the removal to run after the list's layout.
                holder.timer = new CountDownTimer(diff, 1000) {

                    public void onTick(long millisUntilFinished) {

                        // Less than closingTime remaining means the start time has passed, so the
                        // quiz is open. In the example, the first 1000000 ms show the dimmed card
                        // and the last 600000 ms show the active card with a countdown.
                        if (millisUntilFinished - closingTime < 0) {
                            // The alpha check makes the restyling run once per state change
                            // instead of on every tick. quizInfoText's alpha also tells onClick
                            // whether the quiz may be opened.
                            if (holder.quizInfoText.getAlpha() != 1.0f) {
                                holder.startDateText.setVisibility(View.VISIBLE);
                                holder.quizInfoText.setAlpha(1.0f);
                                holder.quizImage.setAlpha(1.0f);
                                holder.quizFormatText.setAlpha(1.0f);
                                holder.quizActivePlayerText.setVisibility(View.VISIBLE);
                                holder.quizActivePlayerText.setAlpha(1.0f);
                                holder.startDateText.setAlpha(1.0f);
                                holder.startDateText.setTextColor(context.getResources().getColor(R.color.primary_blue));
                                holder.startDateText.setBackground(null);
                                holder.playText.setAlpha(1.0f);
                            }

                            holder.startDateText.setVisibility(View.VISIBLE);
                            holder.startDateText.setText(AppUtils.formatCountdown(millisUntilFinished));
                        } else {
                            // Before the quiz opens, the badge shows match_view_name instead of a
                            // countdown, or it is hidden when that name is null.
                            if (match.match_view_name != null) {
                                holder.startDateText.setVisibility(View.VISIBLE);
                                holder.startDateText.setText(match.match_view_name);
                            } else {
                                holder.startDateText.setVisibility(View.GONE);
                            }
                            // Setting 0.25 here also makes onClick refuse the card and show the
                            // quiz_msg snackbar until the open window starts.
                            if (holder.quizInfoText.getAlpha() != (float) 0.25) {
                                holder.quizInfoText.setAlpha(0.25f);
                                holder.quizImage.setAlpha(0.25f);
                                holder.quizFormatText.setAlpha(0.25f);
                                holder.quizActivePlayerText.setVisibility(View.INVISIBLE);
                                holder.quizActivePlayerText.setAlpha(0.25f);
                                holder.startDateText.setAlpha(1.0f);
                                holder.startDateText.setTextColor(context.getResources().getColor(R.color.in_active_quiz));
                                holder.startDateText.setBackground(context.getDrawable(R.drawable.round_corner_quiz_timer));
                                holder.playText.setAlpha(0.25f);
                            }
                        }
                    }

                    public void onFinish() {
                        holder.itemView.post(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    if (matchListFragment != null) {
                                        matchListFragment.removeMatch(match, position);
                                        matches.remove(match);
                                        notifyItemRangeChanged(0, getItemCount());
                                        matchListFragment.homeRecyclerView.getRecycledViewPool().clear();
                                        notifyDataSetChanged();
                                        if (matches.size() == 0) {
                                            matchListFragment.noMatchList();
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
                // Without a start time there is no timer, and the card is put in its fully opaque,
                // clickable state with the date badge hidden.
                holder.startDateText.setVisibility(View.GONE);
                holder.quizInfoText.setAlpha(1.0f);
                holder.quizImage.setAlpha(1.0f);
                holder.quizFormatText.setAlpha(1.0f);
                holder.quizActivePlayerText.setVisibility(View.VISIBLE);
                holder.quizActivePlayerText.setAlpha(1.0f);
                holder.startDateText.setAlpha(1.0f);
                holder.playText.setAlpha(1.0f);
            }
        } else {

            // The default is written into the shared model object, so later binds and any other
            // reader of this Matches see the default instead of an empty value.
            if (match.closing_ts == null || match.closing_ts.equals("")) {
                match.closing_ts = AppConstants.DEFAULT_CLOSING_TS;
            }

            if (holder.timer != null) {
                holder.timer.cancel();
            }
            // A non-null parent_match_key, even an empty one, selects the second-innings layout.
            // The countdown below treats an empty key as no parent.
            if (match.parent_match_key != null) {
                holder.lineUpText.setVisibility(View.GONE);
                holder.secondInningLayout.setVisibility(View.VISIBLE);
                holder.secondInningText.setVisibility(View.VISIBLE);
                ArrayList<String> msgTextList = new ArrayList<>();
                ArrayList<Integer> ticketImageList = new ArrayList<>();
                ArrayList<Integer> msgTextBackGroundList = new ArrayList<>();
                // Ticket codes go first in the message list: 3 is pass, 1 is free ticket, 4 is
                // discount. Custom text segments are appended after them.
                if (matches.get(position).isTiketAvailable == 3) {

                    msgTextList.add(context.getResources().getString(R.string.pass_ticket));
                    ticketImageList.add(R.mipmap.ic_home_pass);
                    msgTextBackGroundList.add(R.mipmap.icon_custom_try);
                } else if (matches.get(position).isTiketAvailable == 1) {

                    msgTextList.add(context.getResources().getString(R.string.free_ticket));
                    ticketImageList.add(R.mipmap.ic_home_ticket);
                    msgTextBackGroundList.add(R.mipmap.icon_custom_try);
                } else if (matches.get(position).isTiketAvailable == 4) {

                    msgTextList.add(context.getResources().getString(R.string.discount_available));
                    ticketImageList.add(R.mipmap.ic_home_discount);
                    msgTextBackGroundList.add(R.mipmap.icon_custom_try);
                }

                // With isTiketAvailable 1 and custom_text "A;B", the list becomes [free_ticket, A,
                // B], and the card shows the free_ticket text.
                if (matches.get(position).custom_text != null) {
                    String[] messages = matches.get(position).custom_text.split(";");
                    if (messages.length > 0) {
                        for (int i = 0; i < messages.length; i++) {
                            if (i == 0) {
                                msgTextList.add(messages[0]);
                                ticketImageList.add(R.mipmap.icon_custom_try);
                                msgTextBackGroundList.add(R.mipmap.ic_new_second_inning);

                            } else if (i == 1) {
                                msgTextList.add(messages[1]);
                                ticketImageList.add(R.mipmap.ic_new_second_inning);
                                if (ticketImageList.size() > 0) {
                                    msgTextBackGroundList.add(ticketImageList.get(0));
                                } else {
                                    msgTextBackGroundList.add(R.mipmap.icon_custom_try);
                                }

                            }
                        }
                    }
                }

                if (msgTextList.size() > 0) {
                    holder.freeTicketLayout.setBackgroundColor(context.getResources().getColor(R.color.ticket_bg));
                    holder.freeTicketLayout.setVisibility(View.VISIBLE);
                    // Second-innings banners are drawn with no compound drawable. The regular
                    // branch sets the ticket icon for codes 3 and 1.
                    holder.ticketText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    holder.ticketText.setText(msgTextList.get(0));
                    holder.ticketText.setTextColor(context.getResources().getColor(R.color.app_text));

                } else {
                    holder.freeTicketLayout.setVisibility(View.GONE);
                }
            } else {
                // The lineup label appears only when show_playing22 is exactly "1". null or any
                // other value hides it.
                if (match.show_playing22 != null && match.show_playing22.equals("1")) {
                    holder.lineUpText.setVisibility(View.VISIBLE);
                } else {
                    holder.lineUpText.setVisibility(View.GONE);
                }
                holder.ticketText.setVisibility(View.VISIBLE);

                holder.secondInningText.setVisibility(View.GONE);
                holder.secondInningLayout.setVisibility(View.GONE);
                // The order decides which banner wins: pass, then free ticket, then discount, then
                // custom text. Only one is shown.
                if (matches.get(position).isTiketAvailable == 3) {
                    holder.freeTicketLayout.setVisibility(View.VISIBLE);
                    holder.freeTicketLayout.setBackgroundColor(context.getResources().getColor(R.color.ticket_bg));
                    holder.ticketText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_ticket_matchcard, 0, 0, 0);
                    holder.ticketText.setText(R.string.pass_ticket);
                    holder.ticketText.setTextColor(context.getResources().getColor(R.color.app_text));
                } else if (matches.get(position).isTiketAvailable == 1) {
                    holder.freeTicketLayout.setBackgroundColor(context.getResources().getColor(R.color.ticket_bg));
                    holder.freeTicketLayout.setVisibility(View.VISIBLE);
                    holder.ticketText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_ticket_matchcard, 0, 0, 0);
                    holder.ticketText.setText(R.string.free_ticket);
                    holder.ticketText.setTextColor(context.getResources().getColor(R.color.app_text));
                } else if (matches.get(position).isTiketAvailable == 4) {
                    holder.freeTicketLayout.setBackgroundColor(context.getResources().getColor(R.color.ticket_bg));
                    holder.freeTicketLayout.setVisibility(View.VISIBLE);
                    holder.ticketText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    holder.ticketText.setText(R.string.discount_available);
                    holder.ticketText.setTextColor(context.getResources().getColor(R.color.app_text));
                } else if (matches.get(position).custom_text != null) {
                    holder.freeTicketLayout.setBackgroundColor(context.getResources().getColor(R.color.ticket_bg));
                    holder.freeTicketLayout.setVisibility(View.VISIBLE);
                    holder.ticketText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    // Unlike the tourney and second-innings paths, custom_text is shown whole
                    // here, semicolons included: "A;B" appears as "A;B".
                    holder.ticketText.setText(matches.get(position).custom_text);
                    holder.ticketText.setTextColor(context.getResources().getColor(R.color.app_text));
                } else {
                    holder.freeTicketLayout.setVisibility(View.GONE);
                }
            }

            // This is the same seconds-based formula as the tourney card. closing_ts is guaranteed
            // non-empty by the default set above, but start_date_unix must still parse as a long.
            long diff = Long.parseLong(match.start_date_unix) - ((BrareNoApplication) context.getApplicationContext()).serverTimeStamp - Long.parseLong(match.closing_ts);

            if (diff > 0) {
                if (AppUtils.isLessThanSixHours(diff)) {

                    holder.timer = new CountDownTimer(diff * 1000, 1000) {

                        public void onTick(long millisUntilFinished) {

                            // A regular match shows its countdown for the whole timer. A
                            // second-innings card shows it only in the last 30 minutes, which is
                            // 1800000 ms, and hides the badge before that.
                            if (TextUtils.isEmpty(match.parent_match_key)) {
                                holder.startDateText.setVisibility(View.VISIBLE);
                                holder.startDateText.setText(AppUtils.formatCountdown(millisUntilFinished));
                            } else {

                                if (millisUntilFinished < 1800000) {
                                    holder.startDateText.setVisibility(View.VISIBLE);
                                    holder.startDateText.setText(AppUtils.formatCountdown(millisUntilFinished));
                                } else {
                                    holder.startDateText.setVisibility(View.GONE);
                                }
                            }
                        }

                        public void onFinish() {
                            try {

                                if (matchListFragment != null) {
                                    matchListFragment.removeMatch(match, position);
                                    matches.remove(match);
                                    notifyItemRangeChanged(0, getItemCount());
                                    matchListFragment.homeRecyclerView.getRecycledViewPool().clear();
                                    notifyDataSetChanged();
                                    if (matches.size() == 0) {
                                        matchListFragment.noMatchList();
                                    }
                                } else {
                                    homeFragment.noMatchList();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                } else if (DateUtils.isToday(Long.parseLong(match.start_date_unix) * 1000) && TextUtils.isEmpty(match.parent_match_key)) {
                    // The today and tomorrow labels apply only to matches without a parent key. A
                    // second-innings card falls through to the last branch and has its badge
                    // hidden.
                    holder.startDateText.setVisibility(View.VISIBLE);
                    holder.startDateText.setText(context.getString(R.string.today) + " | " + AppUtils.formatTimeFromSeconds(Long.parseLong(match.start_date_unix)));


                } else if (AppUtils.isTomorrow(Long.parseLong(match.start_date_unix)) && TextUtils.isEmpty(match.parent_match_key)) {
                    holder.startDateText.setVisibility(View.VISIBLE);
                    holder.startDateText.setText(context.getString(R.string.tomarow) + " | " + AppUtils.formatTimeFromSeconds(Long.parseLong(match.start_date_unix)));
                } else {
                    if (TextUtils.isEmpty(match.parent_match_key)) {
                        holder.startDateText.setVisibility(View.VISIBLE);
                        holder.startDateText.setText(AppUtils.formatMatchTime(Long.parseLong(match.start_date_unix), diff));
                    } else {
                        holder.startDateText.setVisibility(View.GONE);
                    }
                }
            }

            // An active value of "2" dims the team views and the date badge. onClick and the long
            // press ignore such cards, so nothing happens on a tap.
            if (matches.get(position).active != null && matches.get(position).active.equals("2")) {
                holder.teamAShortName.setAlpha(0.25f);
                holder.teamAFlag.setAlpha(0.25f);
                holder.teamBShortName.setAlpha(0.25f);
                holder.matchFormatText.setAlpha(0.25f);
                holder.teamBFlag.setAlpha(0.25f);
                holder.startDateText.setAlpha(0.25f);
            } else {
                holder.teamAShortName.setAlpha(1.0f);
                holder.teamAFlag.setAlpha(1.0f);
                holder.teamBShortName.setAlpha(1.0f);
                holder.matchFormatText.setAlpha(1.0f);
                holder.teamBFlag.setAlpha(1.0f);
                holder.startDateText.setAlpha(1.0f);
            }

            // For this card type the format label shows the season short name, while the long team
            // names fill the two full-name fields.
            holder.teamAShortName.setText(match.team_a_short_name);
            holder.teamBShortName.setText(match.team_b_short_name);
            holder.matchFormatText.setText(match.season_short_name);
            holder.fullName1Text.setText(match.team_a_name);
            holder.fullName2Text.setText(match.team_b_name);

            com.bumptech.glide.Glide.with(context).load(imageBaseUrl + match.team_a_flag)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.icon_default)
                    .dontAnimate()
                    .into(holder.teamAFlag);

            com.bumptech.glide.Glide.with(context).load(imageBaseUrl + match.team_b_flag)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.icon_default)
                    .dontAnimate()
                    .into(holder.teamBFlag);
        }

    }

    @Override
    public MatchViewHolder onCreateViewHolder(final ViewGroup parent,
                                              final int viewType) {

        View view;
        // The view-type numbers must match getItemViewType: 2 for tourney, 1 for quiz, anything
        // else for the cricket card.
        if (viewType == 2) {
            view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.home_list_item_tourney, parent, false);

        } else if (viewType == 1) {
            // The quiz layout is inflated from the adapter's context, while the other two use the
            // parent's context. Both are attached to the parent only through the layout
            // parameters.
            view = LayoutInflater.from(context).inflate(R.layout.home_list_item_row_quiz, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.match_list_item_cricket, parent, false);
        }


        MatchViewHolder holder = new MatchViewHolder(view);

        return holder;
    }

    /**
     * One holder class serves all three layouts. It keeps the running countdown so binding and
     * recycling can cancel it.
     */
    public class MatchViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        /**
         * findViewById returns null for ids the inflated layout lacks, so several of these fields
         * are null for some view types.
         */
        public TextView matchFormatText, teamAShortName, teamBShortName, lineUpText, quizFormatText,
                quizInfoText, quizActivePlayerText, playText, autoscrollMsgText, ticketText,
                formatTypeText, matchCountText, dateText, fullName1Text, fullName2Text, startDateText,
                secondInningText;
        public ImageView teamAFlag, teamBFlag, quizImage;
        /**
         * At most one timer is tracked per holder. Starting a new one without cancelling would
         * leave the old one writing to these views.
         */
        public CountDownTimer timer;
        public LinearLayout topLayout, rightLayout, freeTicketLayout;
        public LinearLayoutCompat secondInningLayout;

        public MatchViewHolder(View view) {
            super(view);
            initView(view);
        }

        public final void initView(View view) {
            autoscrollMsgText = view.findViewById(R.id.tv_autoscroll_msg);
            teamAFlag = view.findViewById(R.id.iv_flag_a);
            matchFormatText = view
                    .findViewById(R.id.tv_match_formate);

            teamAShortName = view
                    .findViewById(R.id.tv_short_name_team1);
            lineUpText = view
                    .findViewById(R.id.tv_line_up);
            teamBShortName = view
                    .findViewById(R.id.tv_short_name_team2);

            teamBFlag = view.findViewById(R.id.iv_flag_b);

            startDateText = view.findViewById(R.id.tv_start_date);
            freeTicketLayout = view.findViewById(R.id.ll_free_ticket);

            RelativeLayout mainLayout = view.findViewById(R.id.rl_bg_card);

            quizImage = view.findViewById(R.id.iv_quiz);
            secondInningLayout = view.findViewById(R.id.ll_second_inning);
            secondInningText = view.findViewById(R.id.tv_second_ining);
            quizFormatText = view.findViewById(R.id.tv_qz_match_formate);
            quizInfoText = view.findViewById(R.id.tv_qz_info);
            quizActivePlayerText = view.findViewById(R.id.tv_qz_active_player);
            playText = view.findViewById(R.id.tv_play);

            topLayout = view.findViewById(R.id.ll_top);
            ticketText = view.findViewById(R.id.tv_msg);

            formatTypeText = view.findViewById(R.id.tv_farmate_type);
            matchCountText = view.findViewById(R.id.tv_match_count);
            dateText = view.findViewById(R.id.tv_date);
            rightLayout = view.findViewById(R.id.ll_right);

            fullName1Text = view.findViewById(R.id.tv_full_name_1);
            fullName2Text = view.findViewById(R.id.tv_full_name_2);

            // The info text exists only in some layouts, hence the null check. Its alpha doubles
            // as the quiz open/closed flag read in onClick.
            if (quizInfoText != null) {
                quizInfoText
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, StaticContentWebViewActivity.class);
                                // The static content screen is told which page to load through the
                                // load_static_url extra, passed as the integer 13.
                                intent.putExtra("load_static_url", 13);
                                context.startActivity(intent);
                            }
                        });
            }

            view.setOnClickListener(this);

            view.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {

                    // A negative position means the holder no longer maps to a list row. Quiz
                    // cards also return false, so the long press is not consumed.
                    if (getAdapterPosition() < 0
                            || matches.get(getAdapterPosition()).match_format.equalsIgnoreCase("quiz")) {
                        return false;
                    }

                    // On a tourney card, a long press does the same as tapping its right-hand
                    // area: it asks the host to load that tourney's data.
                    if (matches.get(getAdapterPosition()).match_format.equalsIgnoreCase("tourney")) {
                        if (matchListFragment != null) {
                            matchListFragment.fetchTourneyData(matches.get(getAdapterPosition()).match_key, matches.get(getAdapterPosition()).season_name);
                        } else {
                            homeFragment.loadTourneyData(matches.get(getAdapterPosition()).match_key, matches.get(getAdapterPosition()).season_name);
                        }
                        return true;
                    }

                    // A null active value or "2" skips both the toast and the dialog, but the
                    // press is still consumed below.
                    if (matches.get(getAdapterPosition()).active != null && !matches.get(getAdapterPosition()).active.equals("2")) {
                        if (matches.get(getAdapterPosition()).match_status.equalsIgnoreCase("completed")) {
                            Toast.makeText(context, context.getResources()
                                    .getString(R.string.match_closed), Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            // The dialog receives the full match, the literal "1" and the base
                            // image path from the latest bind.
                            new DialogHelper().showMatchDetails(context, matches.get(getAdapterPosition()), "1", imageBaseUrl);
                        }
                    }
                    // Returning true consumes the long press, so releasing the finger delivers no
                    // onClick for the same card.
                    return true;
                }
            });
        }

        @Override
        public void onClick(View v) {

            // Any showcase tied to the current tutorial step is dismissed before the position
            // check, so even a tap on a stale holder closes it.
            if (matchListFragment != null) {
                if (matchListFragment.mSessionTutorialID == 1) {
                    if (matchListFragment.secondShowCase != null) {
                        matchListFragment.dismissShowCase(matchListFragment.secondShowCase);
                    }
                } else if (matchListFragment.mSessionTutorialID == 2) {
                    if (matchListFragment.sessionTutorial != null) {
                        matchListFragment.dismissShowCase(matchListFragment.sessionTutorial);
                    }
                }
            }

            if (getAdapterPosition() < 0)
                return;

            // This comparison ignores case, while getItemViewType matches "quiz" exactly. A
            // differently cased quiz is laid out as a cricket card yet handled here as a quiz.
            if (matches.get(getAdapterPosition()).match_format.equalsIgnoreCase("quiz")) {
                // 1.0 and 0.99 are the alphas treated as open. The timer's 0.25 state, or any
                // other alpha, shows the quiz_msg snackbar instead of opening the quiz.
                if (quizInfoText.getAlpha() != 1.0f && quizInfoText.getAlpha() != 0.99f) {
                    new DialogHelper().showErrorSnackbar(context, false,
                            context.getResources().getString(R.string.quiz_msg));
                } else {
                    Intent intent = new Intent(context, QuizLeagueListActivity.class);
                    intent.putExtra("MATCH_KEY", matches.get(getAdapterPosition()).match_key);
                    intent.putExtra("MATCH_SHORT_NAME", matches.get(getAdapterPosition()).match_short_name);
                    intent.putExtra("FROM", "HOME");
                    context.startActivity(intent);
                }
            } else if (matches.get(getAdapterPosition()).active != null
                    && !matches.get(getAdapterPosition()).active.equals("2")) {
                // match_status must be non-null for an active card. A completed match only shows a
                // toast and opens nothing.
                if (matches.get(getAdapterPosition()).match_status.equalsIgnoreCase("completed")) {
                    Toast.makeText(context, context.getResources()
                            .getString(R.string.match_closed), Toast.LENGTH_SHORT)
                            .show();
                } else {

                    // season_key must be non-null here. The match number is stored only for the
                    // season that matches the saved NFCC season key.
                    if (matches.get(getAdapterPosition()).season_key.equalsIgnoreCase(AppPreference.INSTANCE.getNFCCSeasonKey())
                            && !TextUtils.isEmpty(matches.get(getAdapterPosition()).match_related_name)) {
                        try {
                            // the match number is the second word of the related name
                            String[] arrayString = matches.get(getAdapterPosition()).match_related_name.split(" ");
                            // "Match 12 Final" stores 12. A single-word name stores nothing, and a
                            // non-numeric second word throws NumberFormatException, which the
                            // catch swallows, leaving the saved number unchanged.
                            if (arrayString.length > 1) {
                                AppPreference.INSTANCE.setNFCCMatchNumber(Integer.parseInt(arrayString[1]));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    // The league screen is opened with the season, match, ticket type and status
                    // of the row at its current position, not its position at bind time.
                    Intent intent = new Intent(context, LeaguesListActivity.class);
                    intent.putExtra("SEASON_KEY", matches.get(getAdapterPosition()).season_key);
                    intent.putExtra("MATCH_KEY", matches.get(getAdapterPosition()).match_key);
                    intent.putExtra("FROM", "HOME");
                    intent.putExtra("Series Name", matches.get(getAdapterPosition()).season_name);
                    intent.putExtra("ticket_type", matches.get(getAdapterPosition()).isTiketAvailable);

                    intent.putExtra("MATCH_STATUS", matches.get(getAdapterPosition()).match_status);
                    // The application-wide tourney flag is set before the activity starts, and the
                    // short name is chosen by card type.
                    if (matches.get(getAdapterPosition()).match_format.equalsIgnoreCase("tourney")) {
                        intent.putExtra("MATCH_SHORT_NAME", matches.get(getAdapterPosition()).match_short_name);
                        ((BrareNoApplication) BrareNoApplication.getAppContext()).setIsTourney("1");
                    } else {
                        ((BrareNoApplication) BrareNoApplication.getAppContext()).setIsTourney("0");
                        // Regular matches build the short name from the team codes, for example
                        // "IND" and "AUS" give "IND vs AUS".
                        intent.putExtra("MATCH_SHORT_NAME", matches.get(getAdapterPosition()).team_a_short_name + " vs " + matches.get(getAdapterPosition()).team_b_short_name);

                    }
                    context.startActivity(intent);
                }
            }
        }
    }
}
