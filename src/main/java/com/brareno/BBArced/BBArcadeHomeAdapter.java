/*
 * Binds the fragment's list of arcade entries into RecyclerView rows and turns taps into actions.
 * Each row loads a game image and a logo with Glide, shows the title and description, and tints
 * its bottom bar and play label from the entry's color code. The list is the same instance the
 * fragment refills, so after notifyDataSetChanged the rows show whatever the fragment last loaded.
 * Taps on the image or the play label are dispatched by arcade_type, either to activities started
 * directly or back to the fragment's callPokerApiFromActivity, callCardGameApiFromActivity and
 * confirmationPopup.
 */
package com.brareno.BBArced;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.SportPollsActivity;
import com.brareno.BrareNoQuiz.QuizMatchActivity;
import com.brareno.R;

import app.analytics2.CleverTapEvents;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class BBArcadeHomeAdapter extends RecyclerView.Adapter<BBArcadeHomeAdapter.BBArcadeViewHolder> {
    private final Context context;
    /**
     * Not a copy: this is the fragment's own list, so changes made there appear here after a
     * notify call.
     */
    private final ArrayList<BBArcadeDetail> mBBArcadeList;
    private final BBArcadHomeFragment fragment;

    public BBArcadeHomeAdapter(Context mActivity, ArrayList<BBArcadeDetail> mbbArcadeDetailsList, BBArcadHomeFragment mbbArcadHomeFragment) {

        this.context = mActivity;
        this.mBBArcadeList = mbbArcadeDetailsList;
        this.fragment = mbbArcadHomeFragment;
    }

    @NonNull
    @Override
    public BBArcadeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.bb_arcade_adpter, parent, false);
        return new BBArcadeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BBArcadeViewHolder holder, int position) {

        // DiskCacheStrategy.ALL caches both images on disk, and dontAnimate shows them without a
        // fade; the placeholder fills the view while loading and replaces a recycled row's
        // previous image.
        Glide.with(context)
                .load(mBBArcadeList.get(position).image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.ic_bb_arcade_placeholder)
                .dontAnimate()
                .into(BBArcadeViewHolder.getGamesImage(holder));

        Glide.with(context)
                .load(mBBArcadeList.get(position).app_logo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.icon_default)
                .dontAnimate()
                .into(BBArcadeViewHolder.getGamesLogoImage(holder));

        BBArcadeViewHolder.getGameTitleText(holder).setText(mBBArcadeList.get(position).title);
        BBArcadeViewHolder.getGameDescText(holder).setText(mBBArcadeList.get(position).description);
        // bottom_color_code must be a string that Color.parseColor accepts, such as "#RRGGBB";
        // otherwise it throws IllegalArgumentException. The same color tints the bottom bar and
        // the play text.
        BBArcadeViewHolder.getBottomLayout(holder).setBackgroundColor(Color.parseColor(mBBArcadeList.get(position).bottom_color_code));
        BBArcadeViewHolder.getPlayText(holder).setTextColor(Color.parseColor(mBBArcadeList.get(position).bottom_color_code));
    }

    @Override
    public int getItemCount() {
        return mBBArcadeList.size();
    }

    /**
     * A non-static inner holder, so onClick can reach the enclosing adapter's list, context and
     * fragment.
     */
    public class BBArcadeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView mGamesIV, mGamesLogoIV;
        private TextView mGameTitleTV, mGameDecTV, mPlayTV;
        private LinearLayout mBottomLL;

        /**
         * These static accessors expose the holder's views to onBindViewHolder.
         */
        public static ImageView getGamesImage(BBArcadeViewHolder mBBArcadeViewHolder) {
            return mBBArcadeViewHolder.mGamesIV;
        }

        public static ImageView getGamesLogoImage(BBArcadeViewHolder mBBArcadeViewHolder) {
            return mBBArcadeViewHolder.mGamesLogoIV;
        }

        public static TextView getGameTitleText(BBArcadeViewHolder mBBArcadeViewHolder) {
            return mBBArcadeViewHolder.mGameTitleTV;
        }

        public static TextView getGameDescText(BBArcadeViewHolder mBBArcadeViewHolder) {
            return mBBArcadeViewHolder.mGameDecTV;
        }

        public static LinearLayout getBottomLayout(BBArcadeViewHolder mBBArcadeViewHolder) {
            return mBBArcadeViewHolder.mBottomLL;
        }

        public static TextView getPlayText(BBArcadeViewHolder mBBArcadeViewHolder) {
            return mBBArcadeViewHolder.mPlayTV;
        }

        public BBArcadeViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
        }

        /**
         * Only the game image and the play label are clickable, and both share the same onClick.
         */
        private void initView(View view) {
            mGamesIV = view.findViewById(R.id.iv_games);
            mGamesIV.setOnClickListener(this);
            mGameTitleTV = view.findViewById(R.id.tv_game_title);
            mBottomLL = view.findViewById(R.id.ll_bottom);
            mGameDecTV = view.findViewById(R.id.tv_game_des);
            mPlayTV = view.findViewById(R.id.tv_play);
            mPlayTV.setOnClickListener(this);
            mGamesLogoIV = view.findViewById(R.id.iv_logo);
        }

        @Override
        public void onClick(View view) {

            // getAdapterPosition picks the tapped entry, and arcade_type is compared as a string:
            // "1" logs an event and opens QuizMatchActivity, "2" and "3" go to
            // callPokerApiFromActivity, "4" and "5" go to callCardGameApiFromActivity as ints, "6"
            // opens SportPollsActivity, and any other value shows the fragment's update prompt
            // with the entry's name.
            if (((BBArcadeDetail) getItems(BBArcadeHomeAdapter.this).get(getAdapterPosition())).arcade_type.equals("1")) {
                CleverTapEvents.trackArcadeInteraction("Quiz");
                // Started from the adapter's context, which is the fragment's activity as passed
                // in initVariables.
                Intent mManewTeamIntent = new Intent(getAdapterContext(BBArcadeHomeAdapter.this), QuizMatchActivity.class);
                getAdapterContext(BBArcadeHomeAdapter.this).startActivity(mManewTeamIntent);
            } else if (((BBArcadeDetail) getItems(BBArcadeHomeAdapter.this).get(getAdapterPosition())).arcade_type.equals("2")) {
                getHostFragment(BBArcadeHomeAdapter.this).callPokerApiFromActivity("2");
            } else if (((BBArcadeDetail) getItems(BBArcadeHomeAdapter.this).get(getAdapterPosition())).arcade_type.equals("3")) {
                getHostFragment(BBArcadeHomeAdapter.this).callPokerApiFromActivity("3");
            } else if (((BBArcadeDetail) getItems(BBArcadeHomeAdapter.this).get(getAdapterPosition())).arcade_type.equals("4")) {
                getHostFragment(BBArcadeHomeAdapter.this).callCardGameApiFromActivity(4);
            } else if (((BBArcadeDetail) getItems(BBArcadeHomeAdapter.this).get(getAdapterPosition())).arcade_type.equals("5")) {
                getHostFragment(BBArcadeHomeAdapter.this).callCardGameApiFromActivity(5);
            } else if (((BBArcadeDetail) getItems(BBArcadeHomeAdapter.this).get(getAdapterPosition())).arcade_type.equals("6")) {
                Intent mManePolsIntent = new Intent(getAdapterContext(BBArcadeHomeAdapter.this), SportPollsActivity.class);
                getAdapterContext(BBArcadeHomeAdapter.this).startActivity(mManePolsIntent);
            } else {
                getHostFragment(BBArcadeHomeAdapter.this).confirmationPopup(((BBArcadeDetail) getItems(BBArcadeHomeAdapter.this).get(getAdapterPosition())).name);
            }

        }
    }

    /**
     * Returns the shared list as a raw ArrayList, which is why onClick casts each element to
     * BBArcadeDetail.
     */
    public static ArrayList getItems(BBArcadeHomeAdapter mBBArcadeHomeAdapter) {
        return mBBArcadeHomeAdapter.mBBArcadeList;
    }
    public static Context getAdapterContext(BBArcadeHomeAdapter mBBArcadeHomeAdapter) {
        return mBBArcadeHomeAdapter.context;
    }
    public static BBArcadHomeFragment getHostFragment(BBArcadeHomeAdapter mBBArcadeHomeAdapter) {
        return mBBArcadeHomeAdapter.fragment;
    }
}
