/*
 * Binds each match to a row with an image, a name, an active-player count and a per-row countdown.
 * Each countdown runs from the application's server time to the match start plus its closing
 * minutes. Before the start the row is dimmed, during the closing window it is fully opaque and
 * shows the time left, and at the end the match is removed and the fragment is told. Row alpha
 * also works as state, because a tap opens the league list only when the info view's alpha is 1 or
 * 0.99. Holders with running timers are tracked, so all timers stop when the list leaves the
 * window and restart by rebinding when it returns.
 */
package com.brareno.BrareNoQuiz;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.StaticContentWebViewActivity;
import com.brareno.bean.ResponseBeanModel.Matches;
import com.brareno.R;

import app.dialog.DialogHelper;
import app.util.AppUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class QuizHomeListAdapter extends RecyclerView.Adapter<QuizHomeListAdapter.HomeListViewHolder> {
    private final Context context;
    private final ArrayList<Matches> mMatchesList;
    private final QuizHomeFragment homeFragment;
    /**
     * Holders whose timer was started at bind; a holder leaves the set only when it is recycled.
     */
    private final Set<HomeListViewHolder> mTimerHolders = new HashSet<>();
    /**
     * Set when timers were cancelled on detach, so that reattaching rebinds once to restart them.
     */
    private boolean mTimersStopped;
    private final View.OnAttachStateChangeListener mWindowListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            if (mTimersStopped) {
                mTimersStopped = false;
                // Rebinding every row creates fresh timers computed from the application's stored
                // server time.
                notifyDataSetChanged();
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            cancelTimers();
            mTimersStopped = true;
        }
    };

    public QuizHomeListAdapter(Context mActivity, ArrayList<Matches> mMatchesList, QuizHomeFragment homeFragment) {
        this.context = mActivity;
        this.mMatchesList = mMatchesList;
        this.homeFragment = homeFragment;
    }

    /**
     * Cancelling here stops a timer before its holder is reused, so that timer cannot change a row
     * that now shows another match.
     */
    @Override
    public void onViewRecycled(QuizHomeListAdapter.HomeListViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder.timer != null) {
            holder.timer.cancel();
        }
        mTimerHolders.remove(holder);
    }

    @Override
    public QuizHomeListAdapter.HomeListViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        //  Inflate the layout for a match in the home list
        View view = LayoutInflater.from(context).inflate(R.layout.home_list_item_row_quiz, viewGroup, false);
        return new HomeListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final QuizHomeListAdapter.HomeListViewHolder holder, final int position) {
        final Matches mMatches = mMatchesList.get(position);
        com.bumptech.glide.Glide.with(context)
                .load(homeFragment.mteamImagePath + mMatches.match_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.icon_default)
                .dontAnimate()
                .into(holder.mQuizIV);

        holder.mQuizMatchFormateTV.setText(mMatches.match_name);
        holder.mActivePlayerTV.setText(context.getResources().getString(R.string.active_player) + " " + mMatches.active_player);
        //Refresh the view as the timer reaches 0

        if (holder.timer != null) {
            holder.timer.cancel();
        }

        // Rows without a start time get no timer and are shown fully active, so they can always be
        // tapped.
        if (mMatches.start_date_unix != null && !mMatches.start_date_unix.equals("")) {
            // closing_ts is in minutes. For example, 5 becomes 300000 ms; a quiz sent without it
            // closes at its start.
            final long closingOffset = mMatches.closing_ts != null && !mMatches.closing_ts.equals("") ? Long.parseLong(mMatches.closing_ts) * 60000L : 0;
            // Milliseconds until the closing window ends. For example, a start 120 s after server
            // time with closing_ts 5 gives 120000 + 300000 = 420000 ms. A start in the past
            // shortens this total, and a non-numeric start_date_unix or closing_ts throws
            // NumberFormatException during binding.
            long totalTime = (Long.parseLong(mMatches.start_date_unix)) * 1000L - (((BrareNoApplication) context.getApplicationContext()).serverTimeStamp) * 1000L + closingOffset;
            mTimerHolders.add(holder);
            holder.timer = new CountDownTimer(totalTime, 1000L) {
                public void onTick(long millisUntilFinished) {
                    // The difference turns negative once fewer than closingOffset ms remain, that
                    // is, after the start. In the example, the row is still dimmed at 400000 ms
                    // left but turns active at 299000 and shows that time as a countdown. With
                    // closingOffset 0 the difference never turns negative, so the row stays dimmed
                    // until the timer finishes.
                    if (millisUntilFinished - closingOffset < 0) {
                        // The alpha check applies the style once rather than on every tick.
                        if (holder.mQuizInfoTV.getAlpha() != 1) {
                            holder.mStartDateTV.setVisibility(View.VISIBLE);
                            holder.mQuizInfoTV.setAlpha(1);
                            holder.mQuizIV.setAlpha(1f);
                            holder.mQuizMatchFormateTV.setAlpha(1f);

                            holder.mActivePlayerTV.setVisibility(View.VISIBLE);
                            holder.mActivePlayerTV.setAlpha(1f);
                            holder.mStartDateTV.setAlpha(1f);
                            holder.mStartDateTV.setTextColor(context.getResources().getColor(R.color.active_quiz));
                            holder.mStartDateTV.setBackground(null);
                            holder.mQzPlayTV.setAlpha(1f);
                        }
                        holder.mStartDateTV.setVisibility(View.VISIBLE);
                        holder.mStartDateTV.setText(AppUtils.formatCountdown(millisUntilFinished));
                    } else {
                        if (mMatches.match_view_name != null) {
                            holder.mStartDateTV.setVisibility(View.VISIBLE);
                            holder.mStartDateTV.setText(mMatches.match_view_name);
                        } else {
                            holder.mStartDateTV.setVisibility(View.GONE);
                        }
                        if (holder.mQuizInfoTV.getAlpha() != 0.25f) {
                            holder.mQuizInfoTV.setAlpha(0.25f);
                            holder.mQuizIV.setAlpha(.25f);
                            holder.mQuizMatchFormateTV.setAlpha(.25f);
                            holder.mActivePlayerTV.setVisibility(View.GONE);
                            holder.mActivePlayerTV.setAlpha(.25f);
                            holder.mStartDateTV.setAlpha(1f);
                            holder.mStartDateTV.setTextColor(context.getResources().getColor(R.color.in_active_quiz));
                            holder.mStartDateTV.setBackground(context.getDrawable(R.drawable.round_corner_quiz_timer));
                            holder.mQzPlayTV.setAlpha(.25f);
                        }
                    }
                }

                public void onFinish() {
                    // Posting queues the removal on the row view's message queue instead of
                    // changing the list inside the timer callback.
                    holder.itemView.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Removes the finished match, redraws the list and shows the no-
                                // match view once it is empty. Any exception is only printed.
                                homeFragment.removeMatch(mMatches, position);
                                mMatchesList.remove(mMatches);
                                // The whole range is notified and the pool is cleared, so every
                                // remaining row rebinds at its new position.
                                notifyItemRangeChanged(0, getItemCount());
                                homeFragment.mRecyclerView.getRecycledViewPool().clear();
                                notifyDataSetChanged();
                                // The fragment's empty view is shown only when the last match ends
                                // here.
                                if (mMatchesList.size() == 0) {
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
            holder.mStartDateTV.setVisibility(View.GONE);
            holder.mQuizInfoTV.setAlpha(1f);
            holder.mQuizIV.setAlpha(1f);
            holder.mQuizMatchFormateTV.setAlpha(1f);
            holder.mActivePlayerTV.setVisibility(View.VISIBLE);
            holder.mActivePlayerTV.setAlpha(1f);
            holder.mStartDateTV.setAlpha(1f);
            holder.mQzPlayTV.setAlpha(1f);
        }
    }

    @Override
    public int getItemCount() {
        return mMatchesList.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Watching the RecyclerView's window attachment lets timers stop when the screen goes away
        // while the holders are kept.
        recyclerView.addOnAttachStateChangeListener(mWindowListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnAttachStateChangeListener(mWindowListener);
        // Timers are also cancelled when the adapter is removed from its RecyclerView.
        cancelTimers();
    }

    private void cancelTimers() {
        for (HomeListViewHolder h : mTimerHolders) {
            if (h.timer != null) {
                h.timer.cancel();
            }
        }
    }

    /**
     * Static accessors that return the adapter's own fields; onClick reads the match list through
     * getMatchesList.
     */
    public static Context getContext(QuizHomeListAdapter quizHomeListAdapter) {
        return quizHomeListAdapter.context;
    }

    public static QuizHomeFragment getHomeFragment(QuizHomeListAdapter quizHomeListAdapter) {
        return quizHomeListAdapter.homeFragment;
    }

    public static ArrayList getMatchesList(QuizHomeListAdapter quizHomeListAdapter) {
        return quizHomeListAdapter.mMatchesList;
    }

    @Override
    public long getItemId(int position) {
        // Stable ids need numeric match keys: a non-numeric key throws NumberFormatException here,
        // and two matches with the same key would share an id.
        return Long.parseLong(mMatchesList.get(position).match_key);
    }

    public class HomeListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView mQuizIV;
        private TextView mQuizMatchFormateTV;
        private TextView mActivePlayerTV;
        private TextView mQuizInfoTV;
        private TextView mStartDateTV;
        private TextView mQzPlayTV;
        /**
         * Countdown for the match currently bound, replaced on each bind.
         */
        private CountDownTimer timer;


        public HomeListViewHolder(View view) {
            super(view);
            initView(view);
        }

        private void initView(View view) {
            mQuizIV = view.findViewById(R.id.iv_quiz);
            mQuizMatchFormateTV = view.findViewById(R.id.tv_qz_match_formate);
            mQuizInfoTV = view.findViewById(R.id.tv_qz_info);
            mActivePlayerTV = view.findViewById(R.id.tv_qz_active_player);
            mStartDateTV =  view.findViewById(R.id.tv_start_date);
            mQzPlayTV = view.findViewById(R.id.tv_play);
            if(mQuizInfoTV != null)
            {
                // Tapping the info view opens the static content page with the fixed code 13,
                // whatever the row's state.
                mQuizInfoTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, StaticContentWebViewActivity.class);
                        intent.putExtra("load_static_url", 13);
                        context.startActivity(intent);
                    }
                });
            }
            view.setOnClickListener(this);
        }

        //  Launch the league list activity
        @Override
        public void onClick(View view) {
            // Alpha 1 is set by the active branch and by the branch with no start time, while the
            // dimmed branch sets 0.25, so dimmed rows show the quiz message snackbar instead.
            if( (mQuizInfoTV.getAlpha() == 1) || (mQuizInfoTV.getAlpha() == 0.99f))
            {
                Intent intent = new Intent(context, QuizLeagueListActivity.class );
                intent.putExtra("MATCH_KEY", ((Matches) getMatchesList(QuizHomeListAdapter.this).get(getAdapterPosition())).match_key);
                intent.putExtra("MATCH_SHORT_NAME", ((Matches) getMatchesList(QuizHomeListAdapter.this).get(getAdapterPosition())).match_short_name);
                intent.putExtra("FROM", "HOME");
                context.startActivity(intent);
            }
            else
            {
                new DialogHelper().showErrorSnackbar(context, false, context.getResources().getString(R.string.quiz_msg));
            }
        }
    }
}
