package com.brareno.Adapters;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.LeaguesActivity;
import com.brareno.Appconstant.AppConstants;
import com.brareno.bean.ResponseBeanModel.Matches;
import com.brareno.Fragments.HomeFragment;
import com.brareno.R;
import com.brareno.Utils.UtilClass;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

/**
 * This class is used for display matches in slider.
 * It extends recycle view adapter
 */

public class HomeListAdapter extends RecyclerView.Adapter<HomeListAdapter.HomeListViewHolder> {

    private final Context context;
    private final ArrayList<Matches> mMatchesList;
    private final HomeFragment homeFragment;
    private int mServerTimeStemp;


    public HomeListAdapter(Context context, ArrayList<Matches> matchesList, HomeFragment
            homeFragment) {
        this.context = context;
        this.mMatchesList = matchesList;
        this.homeFragment = homeFragment;
    }


    @Override
    public HomeListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .home_list_item_row, parent, false);
        return new HomeListViewHolder(view);
    }

    /**
     * Every slider row counts down to the close of entry for its match. It drops that match from
     * the slider when the countdown ends.
     */
    @Override
    public void onBindViewHolder(final HomeListViewHolder holder, final int position) {

        final Matches matches = mMatchesList.get(position);


        // Stops the countdown of the match this recycled holder showed before. Otherwise it could
        // still remove that match or overwrite this row's time.
        if (holder.timer != null) {
            holder.timer.cancel();
        }

        // closing_ts defaults to AppConstants.min_45 and is written back into the model. The
        // countdown then runs start_date_unix minus the application's server time minus closing_ts
        // seconds, e.g. 10000 - 7000 - 1800 = 1200 s.
        if (matches.closing_ts == null || matches.closing_ts.equals("")) {
            matches.closing_ts = AppConstants.min_45;
        }


        // length of timer  =  Match start date - Server time stamp - closing time
        long length = Long.valueOf(matches.start_date_unix) - (((BrareNoApplication) context
                .getApplicationContext()).serverTimeStamp) - Long
                .parseLong(matches.closing_ts);

        // Start timer ...
        holder.timer = new CountDownTimer(length * 1000, 1000) {
            // Refreshes the remaining-time text once per second.
            public void onTick(long millisUntilFinished) {
                long millis = millisUntilFinished;
                String time = UtilClass.remainingTimeFormat(millis);
                holder.mStartDateTV.setText(time);
            }

            // A length of zero or less finishes immediately, while the match is being bound, so
            // the removal is posted to run after the list's layout. Removal goes to the fragment
            // first, then this list, then the whole list is redrawn. Any exception is only logged.
            public void onFinish() {
                holder.itemView.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            homeFragment.removeMatch(matches, position);
                            mMatchesList.remove(matches);
                            notifyItemRangeChanged(0, getItemCount());
                            notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }.start();

        holder.mShortNameTV.setText(matches.match_short_name);
        holder.mMatchFormatTV.setText(matches.season_short_name);

        // flag A of particular team A....
        Glide.with(context).load(homeFragment.mteamImagePath + matches.team_a_flag)
                .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.icon_default)
                .dontAnimate().into(holder.mFlag_a_IV);

        // Set flag of team B of particular match ...
        Glide.with(context).load(homeFragment.mteamImagePath + matches.team_b_flag)
                .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.icon_default)
                .dontAnimate().into(holder.mFlag_b_IV);

    }

    @Override
    public int getItemCount() {
        // return length of slider matches ...
        return mMatchesList.size();
    }


    /**
     * This view holder class having initialization of view data members
     * After initialization, here we setting view layout.
     */
    public class HomeListViewHolder extends RecyclerView.ViewHolder implements View
            .OnClickListener {

        // initialization of view objects which is present on view resource of home list item
        private TextView mMatchFormatTV, mShortNameTV, mStartDateTV;
        private ImageView mFlag_a_IV, mFlag_b_IV, mFlagIV;
        private CountDownTimer timer;
        private boolean timerStopped;


        public HomeListViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }


        private void initView(View itemView) {
            // Reference from view resource file ....
            mFlag_a_IV = (ImageView) itemView.findViewById(R.id.iv_flag_a);
            mMatchFormatTV = (TextView) itemView.findViewById(R.id.tv_match_formate);
            mShortNameTV = (TextView) itemView.findViewById(R.id.tv_short_name);
            mFlag_b_IV = (ImageView) itemView.findViewById(R.id.iv_flag_b);
            mStartDateTV = (TextView) itemView.findViewById(R.id.tv_start_date);

            // The countdown stops while the row is off the window and is rebuilt when it returns.
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (timerStopped && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        timerStopped = false;
                        onBindViewHolder(HomeListViewHolder.this, getAdapterPosition());
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                        timerStopped = true;
                    }
                }
            });

            /**
             *  On each item click we will navigate to the LeagueActivity of  particular match .
             *
             */

            itemView.setOnClickListener(this);
        }


        /**
         * Completed matches only show a toast. Any other status opens LeaguesActivity with the
         * match keys, status and short name, and marks the source as HOME.
         */
        @Override
        public void onClick(View view) {

            if (mMatchesList.get(getAdapterPosition()).match_status.equals("completed")) {
                Toast.makeText(context, "Match closed", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(context, LeaguesActivity.class);
                // Putting season key of the match ...
                intent.putExtra("SEASON_KEY", mMatchesList.get(getAdapterPosition())
                        .season_key);
                intent.putExtra("MATCH_KEY", mMatchesList.get(getAdapterPosition())
                        .match_key);
                intent.putExtra("FROM", "HOME");
                intent.putExtra("MATCH_STATUS", mMatchesList.get(getAdapterPosition())
                        .match_status);
                intent.putExtra("MATCH_SHORT_NAME", mMatchesList.get(getAdapterPosition())
                        .match_short_name);

                context.startActivity(intent);
            }
        }
    }


}
