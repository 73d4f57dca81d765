package com.brareno.Adapters;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.JoinedLeagueActivity;
import com.brareno.Activities.MainActivity;
import com.brareno.Appconstant.AppConstants;
import com.brareno.bean.ResponseBeanModel.Matches;
import com.brareno.Fragments.ContestFragment;
import com.brareno.R;
import com.brareno.Utils.UtilClass;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.FacebookSdk;

import java.util.ArrayList;

/**
 * This class is used for display matches on contest fragment. It extends RecyclerView Adapter
 * class.
 */

public class ContestAdapter extends RecyclerView.Adapter<ContestAdapter.ContestViewHolder> {

    // Context of calling activity or fragment
    private final Context mContext;

    // List of matches for display in contest fragment
    private ArrayList<Matches> mMatchesList;

    /**
     * Supplies the section start positions, server time, team image base path and user credit read
     * during binding and clicks.
     */
    private final ContestFragment contestFragment;


    /**
     * Keeps the list passed in, not a copy, so the caller's later changes show after a notify
     * call.
     */
    public ContestAdapter(Context context, ArrayList<Matches> matchesArrayList,
            ContestFragment contestFragment) {
        this.mContext = context;
        this.mMatchesList = matchesArrayList;
        this.contestFragment = contestFragment;
    }

    @Override
    public ContestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // This method returns the view from view resource for each item on contest fragment.
        View layoutView = LayoutInflater.from(mContext).inflate(R.layout.item_view_contest, parent
                , false);
        return new ContestViewHolder(layoutView);

    }

    /**
     * Binds one match row. Views that differ by status are set again here because holders are
     * reused across rows of different status. match_status, closed, total_contest and
     * start_date_unix must be non-null, and start_date_unix must parse as a long.
     */
    @Override
    public void onBindViewHolder(final ContestViewHolder holder, final int position) {
        final Matches matches = mMatchesList.get(position);


        // This condition id used for manage heading of each type of match in list
        if (position == contestFragment.mLiveMatch) {
            holder.mMatchTypeTV.setVisibility(View.VISIBLE);
            holder.mMatchTypeTV.setText("Live Matches");
        } else if (position == contestFragment.mUpcomingMatch) {
            holder.mMatchTypeTV.setVisibility(View.VISIBLE);
            holder.mMatchTypeTV.setText("Upcoming Matches");
        } else if (position == contestFragment.mCompletedMatch) {
            holder.mMatchTypeTV.setVisibility(View.VISIBLE);
            holder.mMatchTypeTV.setText("Recently Concluded Matches");
        } else {
            holder.mMatchTypeTV.setVisibility(View.GONE);
        }

        // Initially set live animation of match false
        holder.mLiveAnimation.setVisibility(View.GONE);

        // This condition for stop the running timer of this recycled item
        if (holder.timer != null) {
            holder.timer.cancel();
        }


        // This condition for manage upcoming matches
        if (matches.match_status.equals("notstarted")) {

            /**
             * This condition is used for check either league close of particular match.
             * if league close flag is true then set league closed label and set update data in
             * view.
             */

            if (matches.closed.equals("1")) {

                holder.mStartDateTV.setVisibility(View.GONE);
                holder.mMatchStautsTV.setVisibility(View.VISIBLE);
                holder.mMatchStautsTV.setText("Leagues closed");
                holder.mMatchStautsTV.setTextColor(mContext.getResources().getColor(R.color
                        .live_animation));
                holder.mStartDateTV.setTextColor(mContext.getResources().getColor(R.color
                        .live_animation));
                holder.mStartDateTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            }

            /**
             * Else condition of (matches.closed.equals("1")) it means match status not equal to one
             * so that we are validating manually check either match start date unix <= server time
             * stamp if yes then update match close and set start date timer to visibility GONE.
             * */

            else if (Long.parseLong(matches.start_date_unix) <= contestFragment.serverTimeStamp) {

                holder.mStartDateTV.setVisibility(View.GONE);
                holder.mMatchStautsTV.setVisibility(View.VISIBLE);
                holder.mMatchStautsTV.setText("Leagues closed");
                holder.mMatchStautsTV.setTextColor(mContext.getResources().getColor(R.color
                        .live_animation));
                holder.mStartDateTV.setTextColor(mContext.getResources().getColor(R.color
                        .live_animation));
                holder.mStartDateTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            /**
             * This else condition for upcoming match .
             * we are implemented timer as per match start date - Server time stamp - set closing
             * time.
             */

            else {

                holder.mMatchStautsTV.setVisibility(View.VISIBLE);
                holder.mMatchStautsTV.setText("Match starts in");
                holder.mMatchStautsTV.setTextColor(holder.mStatusDefaultColors);

                /**
                 * Reset timer and change timer as per match start date and serer time stamp and set
                 * clock time.
                 **/
                holder.mStartDateTV.setVisibility(View.VISIBLE);
                holder.mStartDateTV.setTextColor(Color.parseColor("#707070"));

                // Use default closing time when none is given for the match

                if (matches.closing_ts == null || matches.closing_ts.equals("")) {
                    matches.closing_ts = AppConstants.min_45;
                }
                // length of timer  =  Match start date - Server time stamp - closing time to start game
                long length = Long.valueOf(matches.start_date_unix) - (((BrareNoApplication) FacebookSdk
                        .getApplicationContext()).serverTimeStamp) - Long
                        .parseLong(matches.closing_ts);

                // Stored on the holder so the next bind of this holder can cancel it. A length of
                // zero or less finishes at once without a tick.
                holder.timer = new CountDownTimer(length * 1000, 1000) {

                    public void onTick(long millisUntilFinished) {

                        long millis = millisUntilFinished;
                        String time = UtilClass.remainingTimeFormat(millis);
                        holder.mStartDateTV.setText(time);
                    }

                    public void onFinish() {
                        holder.mStartDateTV.setVisibility(View.GONE);
                        holder.mMatchStautsTV.setText("Leagues closed");
                        holder.mMatchStautsTV.setTextColor(mContext.getResources().getColor(R.color
                                .live_animation));
                    }
                }.start();
                holder.mStartDateTV.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_clock, 0,
                        0, 0);

            }
        }

        /**
         * Here we manage match flag "started "  it means match live we need to update data and set
         * Live  animation for this and other parameters also.
         */

        else if (matches.match_status.equals("started")) {
            holder.mMatchStautsTV.setVisibility(View.VISIBLE);
            holder.mMatchStautsTV.setText("Live");
            holder.mMatchStautsTV.setTextColor(mContext.getResources().getColor(R.color
                    .live_animation));
            holder.mStartDateTV.setVisibility(View.GONE);

            /** LiveAnimation **/

            final AnimationDrawable frameAnimation =
                    (AnimationDrawable) holder.mLiveAnimation.getDrawable();
            // Started through post so it runs once the view is attached. Starting an
            // AnimationDrawable directly during binding may not animate.
            holder.mLiveAnimation.post(new Runnable() {
                @Override
                public void run() {
                    frameAnimation.start();
                }
            });
            holder.mLiveAnimation.setVisibility(View.VISIBLE);
            holder.mStartDateTV.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_clock, 0, 0,
                    0);
        }
        /**
         * Here we manage completed matches: while admin status is "1" we show points in review,
         * otherwise we show the match result getting from server.
         */
        else if (matches.admin_status.equals("1") && matches.match_status.equals("completed")) {
            holder.mStartDateTV.setVisibility(View.VISIBLE);
            holder.mMatchStautsTV.setVisibility(View.GONE);
            holder.mMatchStautsTV.setText("Match Result");
            holder.mStartDateTV.setTextColor(mContext.getResources().getColor(R.color
                    .live_animation));
            holder.mStartDateTV.setText("Points in Review");
            holder.mStartDateTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else if (matches.match_status.equals("completed")) {
            holder.mStartDateTV.setVisibility(View.VISIBLE);
            holder.mMatchStautsTV.setVisibility(View.GONE);
            holder.mMatchStautsTV.setText("Match Result");
            holder.mStartDateTV.setTextColor(mContext.getResources().getColor(R.color
                    .live_animation));
            holder.mStartDateTV.setText(matches.match_result);
            holder.mStartDateTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // Adding data to widget of layout resource file...

        // Display match short name ..
        holder.mMatchShortNameTV.setText(matches.match_short_name);

        //Display match season short name...
        holder.mMatchFormateTV.setText(matches.season_short_name);

        // Display league join by you with particular match Id..

        if (matches.total_contest.equals("0")) {
            holder.mContestJoinedTV.setGravity(Gravity.CENTER);
            holder.mContestJoinedTV.setText(matches.total_contest + " League joined");
        } else if (matches.total_contest.equals("1")) {
            holder.mContestJoinedTV.setGravity(Gravity.CENTER);
            holder.mContestJoinedTV.setText(matches.total_contest + " League joined");
        } else {
            holder.mContestJoinedTV.setGravity(Gravity.LEFT);
            holder.mContestJoinedTV.setText(matches.total_contest + " Leagues joined");
        }

        // Here flag A of particular team A of match....

        Glide.with(mContext).load(contestFragment.mteamImagePath + matches.team_a_flag)
                .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.icon_default)
                .dontAnimate().into(holder.mFlagA);


        // Set flag of team B of particular match ...
        Glide.with(mContext).load(contestFragment.mteamImagePath + matches.team_b_flag)
                .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.icon_default)
                .dontAnimate().into(holder.mFlagB);

    }


    @Override
    public int getItemCount() {
        // return length of full match list for set in recRecycler view
        return mMatchesList.size();
    }


    /**
     * This View holder class for hold all view of item view resource of contest fragment.
     */

    public class ContestViewHolder extends RecyclerView.ViewHolder {

        // View resource objects initialization
        private TextView mMatchShortNameTV, mMatchFormateTV, mMatchStautsTV, mStartDateTV,
                mContestJoinedTV, mMatchTypeTV;
        private ImageView mFlagA, mFlagB, mArrowRightIV, mLiveAnimation;
        private CountDownTimer timer;
        private ColorStateList mStatusDefaultColors;

        /**
         * Here we are initialize all view objects which is reference from the view resource ..
         */

        public ContestViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        /**
         * Looks up the row's views once per holder and attaches the click handler that opens
         * JoinedLeagueActivity for the clicked match.
         */
        private void initView(View itemView) {

            mMatchFormateTV = (TextView) itemView.findViewById(R.id.tv_match_formate);
            mMatchTypeTV = (TextView) itemView.findViewById(R.id.tv_match_type);
            mMatchShortNameTV = (TextView) itemView.findViewById(R.id.tv_short_name);
            mMatchStautsTV = (TextView) itemView.findViewById(R.id.tv_match_stauts);
            mStatusDefaultColors = mMatchStautsTV.getTextColors();
            mStartDateTV = (TextView) itemView.findViewById(R.id.tv_start_date);
            mFlagB = (ImageView) itemView.findViewById(R.id.iv_flag_b);
            mFlagA = (ImageView) itemView.findViewById(R.id.iv_flag_a);
            mMatchTypeTV = (TextView) itemView.findViewById(R.id.tv_match_type);
            mContestJoinedTV = (TextView) itemView.findViewById(R.id.tv_contest_joined);
            mArrowRightIV = (ImageView) itemView.findViewById(R.id.iv_arrow_right);
            mLiveAnimation = (ImageView) itemView.findViewById(R.id.iv_live_animation);

            /**
             * This click action for each match on contest fragment , on each item click we we are
             * navigating to
             * JOINED  LEAGUE ACTIVITY .
             *
             */
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Any failure here is caught and logged, and the activity is then not started.
                    // Causes include no adapter position, a context that is not MainActivity, or a
                    // start_date_unix or closing_ts that does not parse.
                    try {

                        Intent joinedLeagueIntent = new Intent(mContext, JoinedLeagueActivity
                                .class);
                        // Passing match key of particular match on which user click
                        joinedLeagueIntent.putExtra("MATCH_KEY", mMatchesList.get
                                (getAdapterPosition())
                                .match_key);
                        // Passing season key of particular match on which user click
                        joinedLeagueIntent.putExtra("SEASON_KEY", mMatchesList.get
                                (getAdapterPosition())
                                .season_key);
                        // Passing user total cash
                        joinedLeagueIntent.putExtra("TOTAL_CASH",
                                ((MainActivity) mContext).mTotalCash);
                        // Passing match status on which user click
                        joinedLeagueIntent.putExtra("MATCH_STATUS", mMatchesList.get
                                (getAdapterPosition()).match_status);
                        // Sending match close status
                        joinedLeagueIntent.putExtra("CLOSED", mMatchesList.get(getAdapterPosition
                                ()).closed);
                        // Passing match  short name of particular match on which user click
                        joinedLeagueIntent.putExtra("MATCH_SHORT_NAME", mMatchesList.get
                                (getAdapterPosition()).match_short_name);
                        // Passing user  credit amount
                        joinedLeagueIntent.putExtra("USER_CREDIT", contestFragment.mUserCredit);
                        joinedLeagueIntent.putExtra("ADMIN_STATUS", mMatchesList.get
                                (getAdapterPosition()).admin_status);

                        // Start time stamp
                        joinedLeagueIntent.putExtra("START_DATE_UNIX", Long.parseLong(mMatchesList
                                .get
                                        (getAdapterPosition()).start_date_unix));

                        // CLOSING_TIME is sent only when closing_ts is set. An upcoming open match
                        // that has been bound already carries the default from binding.
                        if (mMatchesList.get(getAdapterPosition()).closing_ts != null
                                && !mMatchesList.get(getAdapterPosition()).closing_ts.equals("")) {
                            joinedLeagueIntent.putExtra("CLOSING_TIME", Long.parseLong
                                    (mMatchesList.get(getAdapterPosition())
                                            .closing_ts));
                        }
                        joinedLeagueIntent.putExtra("FROM", "CONTEST");
                        mContext.startActivity(joinedLeagueIntent);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }

}
