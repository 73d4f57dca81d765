/*
 * Binds a list of Matches into RecyclerView rows of two kinds, quiz cards and two-team match
 * cards, chosen by match_format. Each bind works out the time left from the match start, the
 * application's serverTimeStamp and closing_ts. It then either starts a per-row CountDownTimer or
 * shows a date label; the timer lives on the holder and is cancelled on rebind and on recycle.
 * When a timer finishes, the fragment passed in non-null is told so the match can be dropped. Taps
 * open the quiz league list or the kabaddi leagues screen, gated by the row's state.
 */
package app.league.adapter;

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

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.StaticContentWebViewActivity;
import com.brareno.BrareNoQuiz.QuizLeagueListActivity;
import com.brareno.bean.ResponseBeanModel.Matches;
import com.brareno.Home.HomeFragment;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiLeaguesActivity;
import com.brareno.Kabaddi.KabaddiFragment.KabaddiHomeFragment;
import com.brareno.R;

import com.brareno.Appconstant.AppConstants;
import app.dialog.DialogHelper;
import app.util.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

/**
 * Exactly one of the two fragments is expected to be non-null. The kabaddi one is checked first on
 * every bind and in every timer finish, and the home one is used otherwise, so passing both as
 * null fails with a NullPointerException on the first bind.
 */
public class MatchListAdapter extends RecyclerView.Adapter<MatchListAdapter.MatchViewHolder> {
   public final Context context;
   public final ArrayList<Matches> matches;
   public final KabaddiHomeFragment kabaddiFragment;
   public final HomeFragment homeFragment;
   /**
    * Overwritten on each bind with the owning fragment's teamImagesPath and prefixed to every
    * image name passed to Glide.
    */
   public String imageBaseUrl;

   public MatchListAdapter(Context context, ArrayList<Matches> matches, KabaddiHomeFragment kabaddiFragment,
                           HomeFragment homeFragment) {
      this.context = context;
      this.matches = matches;
      this.kabaddiFragment = kabaddiFragment;
      this.homeFragment = homeFragment;
   }

   @Override
   public int getItemCount() {
      return matches.size();
   }

   @Override
   public long getItemId(int position) {
      // match_key must hold a decimal number; any other text makes Long.parseLong throw
      // NumberFormatException.
      return Long.parseLong(matches.get(position).match_key);
   }

   @Override
   public int getItemViewType(int position) {
      if (matches.get(position).match_format != null && matches.get(position).match_format.equals("quiz")) {
         return 1;
      }
      return 0;
   }

   @Override
   public void onBindViewHolder(final MatchViewHolder holder, final int position) {
      final Matches match = matches.get(position);

      // The image path is re-read on each bind, so a later change to the fragment's teamImagesPath
      // shows up as rows rebind.
      if (kabaddiFragment != null) {
         imageBaseUrl = kabaddiFragment.teamImagesPath;
      } else {
         imageBaseUrl = homeFragment.teamImagesPath;
         // Applied only for the home list; kabaddi rows skip it.
         AppUtils.applyViewState(holder.itemView, position);
      }

      if (match.match_format != null && match.match_format.equals("quiz")) {

         Glide.with(context)
                 .load(imageBaseUrl + match.match_image)
                 .diskCacheStrategy(DiskCacheStrategy.ALL)
                 .placeholder(R.mipmap.icon_default)
                 .dontAnimate()
                 .into(holder.quizIcon);


         holder.quizMatchFormat.setText(match.match_name);

         holder.quizActivePlayer.setText(context.getResources().getString(R.string.active_player) + " " + match.active_player);

         // Holders are reused across positions, so any timer from an earlier bind must be stopped
         // before a new one is started, or two timers would write into the same views.
         if (holder.timer != null) {
            holder.timer.cancel();
         }

         if (match.start_date_unix != null && !match.start_date_unix.equals("")) {
            // closing_ts is given in minutes for quizzes; a quiz sent without it closes at its start
            final long closingMillis = match.closing_ts != null && !match.closing_ts.equals("") ? Long.parseLong(match.closing_ts) * 60L * 1000L : 0;
            // Remaining time in milliseconds until the quiz closes, counted from server time
            // rather than device time. Example: start 1000 s, server 900 s, closing_ts 5 gives
            // closingMillis 300000 and millis 100000 + 300000 = 400000.
            final long millis = Long.parseLong(match.start_date_unix) * 1000L - ((BrareNoApplication) context.getApplicationContext()).serverTimeStamp * 1000L + closingMillis;


            holder.timer = new CountDownTimer(millis, 1000) {
               @Override
               public void onTick(long millisUntilFinished) {

                  // A negative result means the start time has passed, so the quiz is inside its
                  // closing window and playable. With the numbers above, ticks from 400000 down to
                  // 300000 take the dimmed branch, and ticks below 300000 take this active branch
                  // until the timer ends.
                  if (millisUntilFinished - closingMillis < 0) {

                     // The alpha check makes the restyling run once on the switch to active
                     // instead of on every one-second tick. onClick later reads this same alpha to
                     // decide whether the quiz can be opened.
                     if (holder.quizInfo.getAlpha() != 1.0F) {
                        holder.startDate.setVisibility(View.VISIBLE);
                        holder.quizInfo.setAlpha(1.0F);
                        holder.quizIcon.setAlpha(1.0F);
                        holder.quizMatchFormat.setAlpha(1.0F);
                        holder.quizActivePlayer.setVisibility(View.VISIBLE);
                        holder.quizActivePlayer.setAlpha(1.0F);
                        holder.startDate.setAlpha(1.0F);
                        holder.startDate.setTextColor(context.getResources().getColor(R.color.primary_blue));
                        holder.startDate.setBackground(null);
                        holder.playText.setAlpha(1.0F);
                     }

                     holder.startDate.setVisibility(View.VISIBLE);
                     // While active, the countdown shows the time left until the quiz closes, not
                     // until it starts.
                     holder.startDate.setText(AppUtils.formatCountdown(millisUntilFinished));
                  } else {

                     // Before the start, the row shows match_view_name if present, otherwise no
                     // date at all.
                     if (match.match_view_name != null) {
                        holder.startDate.setVisibility(View.VISIBLE);
                        holder.startDate.setText(match.match_view_name);
                     } else {
                        holder.startDate.setVisibility(View.GONE);
                     }
                     // Dims the card to 0.25 once; onClick treats any quizInfo alpha other than 1
                     // or 0.99 as not yet playable and shows a snackbar instead.
                     if (holder.quizInfo.getAlpha() != 0.25F) {
                        holder.quizInfo.setAlpha(0.25F);
                        holder.quizIcon.setAlpha(0.25F);
                        holder.quizMatchFormat.setAlpha(0.25F);
                        holder.quizActivePlayer.setVisibility(View.INVISIBLE);
                        holder.quizActivePlayer.setAlpha(0.25F);
                        holder.startDate.setAlpha(1.0F);
                        holder.startDate.setTextColor(context.getResources().getColor(R.color.in_active_quiz));
                        holder.startDate.setBackground(context.getDrawable(R.drawable.round_corner_quiz_timer));
                        holder.playText.setAlpha(0.25F);

                     }


                  }

               }

               @Override
               public void onFinish() {
                  // Posting defers the list change until the timer callback has returned, so the
                  // adapter is not changed inside the timer's own call.
                  holder.itemView.post(new Runnable() {
                     @Override
                     public void run() {
                        try {
                           if (kabaddiFragment != null) {
                              // position is the value captured when this row was bound. The match
                              // object itself is what gets removed from the local list, so the
                              // list removal does not depend on that index.
                              kabaddiFragment.removeMatch(match, position);
                              matches.remove(match);
                              notifyItemRangeChanged(0, getItemCount());
                              // Clearing the pool makes RecyclerView inflate fresh holders rather
                              // than reuse ones still styled for the removed match.
                              kabaddiFragment.recyclerView.getRecycledViewPool().clear();
                              notifyDataSetChanged();
                              // When the last match is gone, the fragment is asked to show its
                              // empty state.
                              if (matches.size() == 0) {
                                 kabaddiFragment.noMatchList();
                              }
                           } else {
                              // In the home list the finished match is not removed here; only the
                              // home fragment's noMatchList is called.
                              homeFragment.noMatchList();
                           }
                        } catch (Exception ex) {
                           ex.printStackTrace();
                        }
                     }
                  });
               }
            }.start();
         } else {
            // Without a start time no timer runs, and the card is shown fully active with no date
            // label.
            holder.startDate.setVisibility(View.GONE);
            holder.quizInfo.setAlpha(1.0F);
            holder.quizIcon.setAlpha(1.0F);
            holder.quizMatchFormat.setAlpha(1.0F);
            holder.quizActivePlayer.setVisibility(View.VISIBLE);
            holder.quizActivePlayer.setAlpha(1.0F);
            holder.startDate.setAlpha(1.0F);
            holder.playText.setAlpha(1.0F);
         }
      } else {

         // Fills in the default on the model object itself, so later binds of the same match see
         // the filled value and skip this step.
         if (match.closing_ts == null || match.closing_ts.equals("")) {
            match.closing_ts = AppConstants.DEFAULT_CLOSING_TS;
         }

         if (holder.timer != null) {
            holder.timer.cancel();
         }

         // The lineUp label is shown only when show_playing22 is exactly "1". Otherwise it is made
         // INVISIBLE, not GONE, so the row keeps its layout.
         if (match.show_playing22 != null && match.show_playing22.equals("1")) {
            holder.lineUp.setVisibility(View.VISIBLE);
         } else {
            holder.lineUp.setVisibility(View.INVISIBLE);
         }

         // message is forced visible on every bind because a reused holder may carry an earlier
         // state, while its container freeTicketLayout decides what is actually seen.
         holder.message.setVisibility(View.VISIBLE);

         // Ticket codes are checked in order 3, 1 and 4; custom_text is used only when none of
         // these codes match. If nothing matches and custom_text is null, the whole ticket strip
         // is hidden.
         if (matches.get(position).isTiketAvailable == 3) {
            holder.freeTicketLayout.setVisibility(View.VISIBLE);
            holder.freeTicketLayout.setBackgroundColor(context.getResources().getColor(R.color.ticket_bg));
            holder.message.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_ticket_matchcard, 0, 0, 0);
            holder.message.setText(R.string.pass_ticket);
            holder.message.setTextColor(context.getResources().getColor(R.color.app_text));
         } else if (matches.get(position).isTiketAvailable == 1) {
            holder.freeTicketLayout.setBackgroundColor(context.getResources().getColor(R.color.ticket_bg));
            holder.freeTicketLayout.setVisibility(View.VISIBLE);
            holder.message.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_ticket_matchcard, 0, 0, 0);
            holder.message.setText(R.string.free_ticket);
            holder.message.setTextColor(context.getResources().getColor(R.color.app_text));
         } else if (matches.get(position).isTiketAvailable == 4) {
            holder.freeTicketLayout.setBackgroundColor(context.getResources().getColor(R.color.ticket_bg));
            holder.freeTicketLayout.setVisibility(View.VISIBLE);
            // The discount and custom-text cases clear the ticket icon that a reused holder may
            // still carry from an earlier row.
            holder.message.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.message.setText(R.string.discount_available);
            holder.message.setTextColor(context.getResources().getColor(R.color.app_text));
         } else if (matches.get(position).custom_text != null) {
            holder.freeTicketLayout.setBackgroundColor(context.getResources().getColor(R.color.ticket_bg));
            holder.freeTicketLayout.setVisibility(View.VISIBLE);
            holder.message.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.message.setText(matches.get(position).custom_text);
            holder.message.setTextColor(context.getResources().getColor(R.color.app_text));
         } else {
            holder.freeTicketLayout.setVisibility(View.GONE);
         }


         // seconds left until the match closes
         final long millis = Long.parseLong(match.start_date_unix)
                 - ((BrareNoApplication) context.getApplicationContext()).serverTimeStamp
                 - Long.parseLong(match.closing_ts);

         // millis here is a count of seconds, so it is multiplied by 1000 for CountDownTimer.
         // Example: start 10000, server 9000, closing_ts 600 gives 400 s and a 400000 ms timer.
         if (AppUtils.isLessThanSixHours(millis)) {
            holder.timer = new CountDownTimer(millis * 1000L, 1000L) {
               @Override
               public void onTick(long millisUntilFinished) {
                  // Rows without a parent_match_key always show the countdown. Rows that have one
                  // show it only in the last 30 minutes (1800000 ms) and hide the label before
                  // that.
                  if (TextUtils.isEmpty(match.parent_match_key)) {
                     holder.startDate.setVisibility(View.VISIBLE);
                     holder.startDate.setText(AppUtils.formatCountdown(millisUntilFinished));
                  } else {
                     if (millisUntilFinished < 30 * 60 * 1000L) {
                        holder.startDate.setVisibility(View.VISIBLE);
                        // Only the parent-keyed branch sets the text colour here; the other branch
                        // keeps whatever colour the layout or an earlier bind left.
                        holder.startDate.setTextColor(context.getResources().getColor(R.color.primary_blue));
                        holder.startDate.setText(AppUtils.formatCountdown(millisUntilFinished));
                     } else {
                        holder.startDate.setVisibility(View.GONE);
                     }
                  }
               }

               @Override
               public void onFinish() {
                  // Same end-of-timer handling as the quiz branch: deferred, removes the match in
                  // the kabaddi list, and falls back to the empty-state call for the home list.
                  holder.itemView.post(new Runnable() {
                     @Override
                     public void run() {
                        try {
                           if (kabaddiFragment != null) {
                              kabaddiFragment.removeMatch(match, position);
                              matches.remove(match);
                              notifyItemRangeChanged(0, getItemCount());
                              kabaddiFragment.recyclerView.getRecycledViewPool().clear();
                              notifyDataSetChanged();
                              if (matches.size() == 0) {
                                 kabaddiFragment.noMatchList();
                              }
                           } else {
                              homeFragment.noMatchList();
                           }
                        } catch (Exception ex) {
                           ex.printStackTrace();
                        }
                     }
                  });
               }
            }.start();
         } else {
            // DateUtils.isToday takes epoch milliseconds, hence the multiplication; the AppUtils
            // calls below are given the raw seconds value.
            if (DateUtils.isToday(Long.parseLong(match.start_date_unix) * 1000L)) {
               holder.startDate.setVisibility(View.VISIBLE);
               String msg = context.getString(R.string.today) + " | " + AppUtils.formatTimeFromSeconds(Long.parseLong(match.start_date_unix));
               holder.startDate.setText(msg);
            } else if (AppUtils.isTomorrow(Long.parseLong(match.start_date_unix))) {
               holder.startDate.setVisibility(View.VISIBLE);
               String msg = context.getString(R.string.tomarow) + " | " + AppUtils.formatTimeFromSeconds(Long.parseLong(match.start_date_unix));
               holder.startDate.setText(msg);
            } else {
               holder.startDate.setVisibility(View.VISIBLE);
               // Dates that are neither today nor tomorrow are formatted by AppUtils from the
               // start time together with the remaining seconds.
               holder.startDate.setText(AppUtils.formatMatchTime(Long.parseLong(match.start_date_unix), millis));
            }
         }


         // An active value of "2" dims the team names, flags, format and date to 0.25; onClick
         // ignores taps on such rows. Any other value, or null, restores full opacity so reused
         // holders do not stay dimmed.
         if (matches.get(position).active != null && matches.get(position).active.equals("2")) {
            holder.shortNameTeam1.setAlpha(0.25F);
            holder.flagA.setAlpha(0.25F);
            holder.shortNameTeam2.setAlpha(0.25F);
            holder.matchFormat.setAlpha(0.25F);
            holder.flagB.setAlpha(0.25F);
            holder.startDate.setAlpha(0.25F);
         } else {
            holder.shortNameTeam1.setAlpha(1.0F);
            holder.flagA.setAlpha(1.0F);
            holder.shortNameTeam2.setAlpha(1.0F);
            holder.matchFormat.setAlpha(1.0F);
            holder.flagB.setAlpha(1.0F);
            holder.startDate.setAlpha(1.0F);
         }

         holder.shortNameTeam1.setText(match.team_a_short_name);
         holder.shortNameTeam2.setText(match.team_b_short_name);

         holder.matchFormat.setText(match.season_short_name);

         holder.fullNameTeam1.setText(match.team_a_name);
         holder.fullNameTeam2.setText(match.team_b_name);

         // Both flags load from the same base path with a default placeholder. dontAnimate avoids
         // a fade as holders are rebound during scrolling.
         Glide.with(context)
                 .load(imageBaseUrl + match.team_a_flag)
                 .diskCacheStrategy(DiskCacheStrategy.ALL)
                 .placeholder(R.mipmap.icon_default)
                 .dontAnimate()
                 .into(holder.flagA);

         Glide.with(context)
                 .load(imageBaseUrl + match.team_b_flag)
                 .diskCacheStrategy(DiskCacheStrategy.ALL)
                 .placeholder(R.mipmap.icon_default)
                 .dontAnimate()
                 .into(holder.flagB);

      }


   }

   @Override
   public void onViewRecycled(MatchViewHolder holder) {
      super.onViewRecycled(holder);
      // Stops the row's countdown when its view leaves the screen, so the timer cannot keep
      // writing into a holder that is being reused for another match.
      if (holder.timer != null) {
         holder.timer.cancel();
      }
   }

   @Override
   public MatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

      View view;
      // Quiz rows and team rows use separate layouts; each holder looks up ids from both sets, so
      // fields for the other layout stay null.
      if (viewType == 1) {
         view = LayoutInflater.from(context).inflate(R.layout.home_list_item_row_quiz, parent, false);
      } else {
         view = LayoutInflater.from(parent.getContext()).inflate(R.layout.match_list_item_cricket, parent, false);
      }
      return new MatchViewHolder(view);

   }

   /**
    * Holds the views of either layout plus the row's running CountDownTimer, which
    * onBindViewHolder replaces and onViewRecycled cancels.
    */
   public class MatchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

      public ImageView quizIcon;
      public TextView quizMatchFormat;
      public TextView quizInfo, quizActivePlayer, playText;
      public ImageView flagA;
      public TextView matchFormat;
      public TextView shortNameTeam1;
      public TextView lineUp;
      public TextView shortNameTeam2;
      public ImageView flagB;
      public TextView startDate, message, fullNameTeam1, fullNameTeam2;
      public LinearLayout freeTicketLayout;
      public CountDownTimer timer;

      public MatchViewHolder(View itemView) {
         super(itemView);
         initView(itemView);
      }

      public final void initView(View view) {
         flagA = view.findViewById(R.id.iv_flag_a);
         matchFormat = view.findViewById(R.id.tv_match_formate);
         shortNameTeam1 = view.findViewById(R.id.tv_short_name_team1);
         lineUp = view.findViewById(R.id.tv_line_up);
         shortNameTeam2 = view.findViewById(R.id.tv_short_name_team2);
         flagB = view.findViewById(R.id.iv_flag_b);
         startDate = view.findViewById(R.id.tv_start_date);
         freeTicketLayout = view.findViewById(R.id.ll_free_ticket);
         RelativeLayout backgroundLayout = view.findViewById(R.id.rl_bg_card);
         quizIcon = view.findViewById(R.id.iv_quiz);
         quizMatchFormat = view.findViewById(R.id.tv_qz_match_formate);
         quizInfo = view.findViewById(R.id.tv_qz_info);
         quizActivePlayer = view.findViewById(R.id.tv_qz_active_player);
         playText = view.findViewById(R.id.tv_play);

         LinearLayout topLayout = view.findViewById(R.id.ll_top);

         message = view.findViewById(R.id.tv_msg);

         fullNameTeam1 = view.findViewById(R.id.tv_full_name_1);
         fullNameTeam2 = view.findViewById(R.id.tv_full_name_2);

         // findViewById returns null for ids absent from the inflated layout, so the info listener
         // is attached only to rows that contain tv_qz_info.
         if (quizInfo != null) {
            quizInfo.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                  Intent intent = new Intent(context, StaticContentWebViewActivity.class);
                  // The extra value 13 selects which static page the web view activity loads.
                  intent.putExtra("load_static_url", 13);
                  context.startActivity(intent);
               }
            });
         }

         view.setOnClickListener(this);
      }

      @Override
      public void onClick(View view) {

         // getAdapterPosition returns a negative value while the row is being removed or laid out,
         // and such taps are ignored.
         if (getAdapterPosition() >= 0) {
            if (matches.get(getAdapterPosition()).match_format != null && matches.get(getAdapterPosition()).match_format.equals("quiz")) {
               // The tap is gated by the alpha the quiz timer sets: 1 means the quiz is inside its
               // playable window. Any other value, such as 0.25 before the start, shows a message
               // instead of opening the league list.
               if (quizInfo.getAlpha() == 1 || quizInfo.getAlpha() == 0.99f) {
                  Intent intent = new Intent(context, QuizLeagueListActivity.class);
                  intent.putExtra("MATCH_KEY", matches.get(getAdapterPosition()).match_key);
                  intent.putExtra("MATCH_SHORT_NAME", matches.get(getAdapterPosition()).match_short_name);
                  intent.putExtra("FROM", "HOME");
                  context.startActivity(intent);

               } else {
                  new DialogHelper().showErrorSnackbar(context, false, context.getResources().getString(R.string.quiz_msg));
               }
            } else {
               // A null active value ignores the tap, as does "2". Otherwise a "completed" status
               // shows a toast, and every other status opens the leagues screen. match_status must
               // be non-null here, or equals throws.
               if (matches.get(getAdapterPosition()).active != null) {
                  if (!matches.get(getAdapterPosition()).active.equals("2")) {
                     if (matches.get(getAdapterPosition()).match_status.equals("completed")) {
                        Toast.makeText(context, context.getResources().getString(R.string.match_closed), Toast.LENGTH_SHORT).show();
                     } else {
                        Intent intent = new Intent(context, KabaddiLeaguesActivity.class);
                        intent.putExtra("SEASON_KEY", matches.get(getAdapterPosition()).season_key);
                        intent.putExtra("MATCH_KEY", matches.get(getAdapterPosition()).match_key);
                        intent.putExtra("Series Name", matches.get(getAdapterPosition()).season_name);
                        intent.putExtra("FROM", "HOME");
                        intent.putExtra("ticket_type", matches.get(getAdapterPosition()).isTiketAvailable);
                        intent.putExtra("MATCH_STATUS", matches.get(getAdapterPosition()).match_status);
                        // The short name is built from both team short names joined by " vs ",
                        // e.g. "AB vs CD".
                        intent.putExtra("MATCH_SHORT_NAME",
                                matches.get(getAdapterPosition()).team_a_short_name + " vs " + matches.get(getAdapterPosition()).team_b_short_name);
                        context.startActivity(intent);
                     }
                  }
               }
            }
         }

      }
   }
}
