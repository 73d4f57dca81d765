/*
 * Shows leaderboards as RecyclerView rows with a title, a date range, the prize and an underlined
 * winner count. A row tap opens LeaderBoardDetailActivity for that leaderboard. A tap on the
 * winner count opens LeaderBoardWinnersActivity instead, passing the leaderboard's three images
 * and an image path read from the owning LeaderBoardFragment. The list and fragment are held by
 * reference, so their contents at click time are what get sent.
 */
package com.brareno.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brareno.Activities.LeaderBoardDetailActivity;
import com.brareno.Activities.LeaderBoardWinnersActivity;
import com.brareno.bean.ResponseBeanModel.LeaderBoard;
import com.brareno.Fragments.LeaderBoardFragment;
import com.brareno.R;
import com.brareno.Utils.UtilClass;

import java.util.ArrayList;

public class LeaderBoardAdapter extends RecyclerView.Adapter<LeaderBoardAdapter.LeaderBoardViewHolder> {
    private final Context mContext;
    private final ArrayList<LeaderBoard> mLeaderBoardList;
    /**
     * Used only by the winners click handler, which reads mLeaderBoardImagePath from it when
     * tapped.
     */
    private LeaderBoardFragment mFragment;

    public LeaderBoardAdapter(Context context, LeaderBoardFragment mFragment, ArrayList<LeaderBoard> mLeaderBoardList) {
        mContext = context;
        this.mLeaderBoardList = mLeaderBoardList;
        this.mFragment = mFragment;
    }

    @Override
    public LeaderBoardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_view_leaderboard, parent, false);
        return new LeaderBoardViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(LeaderBoardViewHolder holder, int position) {
        LeaderBoard mLeaderBoard = mLeaderBoardList.get(position);
        holder.mTitleTV.setText(mLeaderBoard.title);

        // When neither date is set, the not-available string is shown. A start date alone shows
        // just that date. Any other combination formats both dates joined by "to".
        if (mLeaderBoard.start_date == null && mLeaderBoard.end_date == null) {
            holder.mDateTV.setText(mContext.getString(R.string.not_available));
        } else if (mLeaderBoard.start_date != null && mLeaderBoard.end_date == null) {
            holder.mDateTV.setText("" + UtilClass.formateDateBBWithoutYear(mLeaderBoard.start_date));
        } else {
            holder.mDateTV.setText(UtilClass.formateDateBBWithoutYear(mLeaderBoard.start_date) + " to " + UtilClass.formateDateBBWithoutYear(mLeaderBoard.end_date));
        }

        // The rupee string resource is prefixed to the amount, separated by a space.
        holder.mWinningAmountTV.setText(mContext.getString(R.string.rupee) + " " + mLeaderBoard.win_amount);
        holder.mWinninerTV.setText(mLeaderBoard.total_winners + " winners");
        // OR-ing the underline flag keeps the paint flags already set. Repeating it on each bind
        // has no further effect.
        holder.mWinninerTV.setPaintFlags(holder.mWinninerTV.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

    }

    @Override
    public int getItemCount() {
        return mLeaderBoardList.size();
    }

    public class LeaderBoardViewHolder extends RecyclerView.ViewHolder {
        public TextView mTitleTV;
        public TextView mDateTV;
        public TextView mWinningAmountTV;
        public TextView mWinninerTV;


        public LeaderBoardViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            mTitleTV = itemView.findViewById(R.id.tv_title);
            mDateTV = itemView.findViewById(R.id.tv_to_from_date);
            mWinningAmountTV = itemView.findViewById(R.id.tv_winning_amount);
            mWinninerTV = itemView.findViewById(R.id.tv_winners);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION (-1) when the holder is no longer
                    // tied to a list item. Returning early avoids indexing the list with it.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    Intent intent = new Intent(mContext, LeaderBoardDetailActivity.class);
                    intent.putExtra("LEADERBOARD_ID", mLeaderBoardList.get(getAdapterPosition()).leaderboard_id);
                    intent.putExtra("LEADERBOARD_TITLE", mLeaderBoardList.get(getAdapterPosition()).title);
                    mContext.startActivity(intent);

                }
            });

            // This child view handles its own tap, so touching the winner count opens the winners
            // screen rather than the detail screen.
            mWinninerTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    Intent intent = new Intent(mContext, LeaderBoardWinnersActivity.class);
                    intent.putExtra("LEADERBOARD_ID", mLeaderBoardList.get(getAdapterPosition()).leaderboard_id);
                    intent.putExtra("classic_image", mLeaderBoardList.get(getAdapterPosition()).classic_image);
                    intent.putExtra("batting_image", mLeaderBoardList.get(getAdapterPosition()).batting_image);
                    intent.putExtra("bowling_image", mLeaderBoardList.get(getAdapterPosition()).bowling_image);
                    // The path is read from the fragment at click time, so it reflects whatever
                    // the fragment holds when the user taps.
                    intent.putExtra("LeaderBoard_Image_path", mFragment.mLeaderBoardImagePath);
                    mContext.startActivity(intent);
                }
            });

        }


    }
}
