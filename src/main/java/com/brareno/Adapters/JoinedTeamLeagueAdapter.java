/*
 * Lists the teams entered in one league as RecyclerView rows, with alternating background colours,
 * and marks the signed-in user's own teams. While binding, the context is cast to
 * JoinedLeagueTeamsActivity to read its match and admin status. On row taps it is cast to
 * RecyclerViewClickListener, so the hosting activity must be both for the screen to work fully.
 * The matchClosed flag, chosen at construction, decides which icon the points field carries and
 * whether the user's own points are shown.
 */
package com.brareno.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brareno.Activities.JoinedLeagueTeamsActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.ResponseBeanModel.Self;
import com.brareno.Interfaces.RecyclerViewClickListener;
import com.brareno.R;

import java.util.ArrayList;

public class JoinedTeamLeagueAdapter extends RecyclerView.Adapter<JoinedTeamLeagueAdapter.JoinedLeagueViewHolder> {
    private final Context context;
    private ArrayList<Self> mSelf;
    /**
     * Compared to "1" on each bind, so it must be non-null.
     */
    private String matchClosed;

    public JoinedTeamLeagueAdapter(Context context, ArrayList<Self> selfArrayList, String matchClosed) {
        this.context = context;
        this.mSelf = selfArrayList;
        this.matchClosed = matchClosed;
    }

    @Override
    public JoinedLeagueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_view_joined_league, parent, false);
        return new JoinedLeagueViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(JoinedLeagueViewHolder holder, int position) {
        Self self = mSelf.get(position);
        // Even positions use the first colour and odd positions the second: rows 0 and 2 match,
        // and rows 1 and 3 match.
        if (position % 2 == 0) {
            holder.mParentLL.setBackgroundColor(context.getResources().getColor(R.color.select_player_list_bg));
        } else {
            holder.mParentLL.setBackgroundColor(context.getResources().getColor(R.color.select_player_list_bg2));
        }
        // For a closed match every row gets a right arrow. For an open match only the user's own
        // teams get a pencil, found by comparing user_id with the stored user ID.
        if (matchClosed.equals("1")) {
            holder.mPointsTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_arrow_right, 0);
        } else if (self.user_id != null && self.user_id.equals(AppPreference.INSTANCE.getUserID())) {
            holder.mPointsTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_edit_pencile, 0);
        } else {
            holder.mPointsTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        holder.mTeamNumberTV.setText("Team " + self.team_number);
        holder.mUserNameTV.setText("" + self.user_name);
        // The win amount shows only when the activity reports "completed" with admin status "2"
        // and credits_won parses above zero. For example, "0.00" hides the label and "50" shows
        // "(Won ₹50)". Non-numeric text makes parseFloat throw.
        if (((JoinedLeagueTeamsActivity) context).mMatchStatus != null && ((JoinedLeagueTeamsActivity) context).mMatchStatus.equals("completed") && ((JoinedLeagueTeamsActivity) context).mAdmineStatus != null && ((JoinedLeagueTeamsActivity) context).mAdmineStatus.equals("2")) {
            if (Float.parseFloat(self.credits_won) > 0) {
                holder.mWinAmountTV.setVisibility(View.VISIBLE);
                holder.mWinAmountTV.setText("(Won \u20b9" + self.credits_won + ")");
            } else {
                holder.mWinAmountTV.setVisibility(View.GONE);
            }
        } else {
            holder.mWinAmountTV.setVisibility(View.GONE);
        }
        // The user's own team gets the circle icon, and its points stay blank until the match
        // closes. Other teams always show their points with the orange icon.
        if (self.user_id != null && self.user_id.equals(AppPreference.INSTANCE.getUserID())) {
            holder.mUserInfoIconIV.setImageResource(R.mipmap.icon_circle);
            if (matchClosed.equals("1")) {
                holder.mPointsTV.setText("" + self.total_points);
            } else {
                holder.mPointsTV.setText("");
            }
        } else {
            holder.mUserInfoIconIV.setImageResource(R.mipmap.icon_orange);
            holder.mPointsTV.setText("" + self.total_points);
        }
        // A rank of "0" is treated as unranked and shown as "--".
        if (self.rank.equalsIgnoreCase("0")) {
            holder.mRank.setText("--");
        } else {
            holder.mRank.setText("" + self.rank);
        }

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        if (mSelf != null) {
            return mSelf.size();
        }
        return 0;
    }

    public class JoinedLeagueViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout mParentLL;
        private final TextView mUserNameTV;
        private final TextView mTeamNumberTV;
        private final TextView mPointsTV;
        private final TextView mRank;
        private final TextView mWinAmountTV;
        private final ImageView mUserInfoIconIV;

        public JoinedLeagueViewHolder(View itemView) {
            super(itemView);
            mParentLL = itemView.findViewById(R.id.ll_parent);
            mUserNameTV = itemView.findViewById(R.id.tv_user_name);
            mTeamNumberTV = itemView.findViewById(R.id.tv_team_number);
            mPointsTV = itemView.findViewById(R.id.tv_points);
            mRank = itemView.findViewById(R.id.tv_rank);
            mWinAmountTV = itemView.findViewById(R.id.tv_win_amount);
            mUserInfoIconIV = itemView.findViewById(R.id.iv_icon);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the position is forwarded. A failed cast or listener error is caught
                    // and logged, so a host without the interface ignores taps.
                    try {
                        RecyclerViewClickListener listener = (RecyclerViewClickListener) context;
                        listener.recyclerViewListClicked(view, getAdapterPosition(), "", null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
