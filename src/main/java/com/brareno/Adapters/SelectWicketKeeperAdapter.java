/*
 * Presents wicket-keeper candidates as selectable rows with name, credits, team and season points,
 * a plus or cross icon and an optional IN badge. Each row's look is derived from the MatchPlayers
 * item's isSelected and is_playing, which the adapter only reads. Row, add-icon and role-icon taps
 * reach the fragment passed to the constructor, tagged KEEPER with the item. The list is the
 * caller's own object, so the caller must notify the adapter after editing it.
 */
package com.brareno.Adapters;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brareno.bean.ResponseBeanModel.MatchPlayers;
import com.brareno.Fragments.BaseFragment;
import com.brareno.Interfaces.RecyclerViewClickListener;
import com.brareno.R;

import java.util.ArrayList;

public class SelectWicketKeeperAdapter extends RecyclerView.Adapter<SelectWicketKeeperAdapter.SelectWicketKeeperViewHolder> {

    private final ArrayList<MatchPlayers> mKeeperList;
    private final Context context;
    /**
     * "2" shows batting points, "3" bowling points, anything else classic; must be non-null since
     * equals is called on it.
     */
    private String fantasyType;
    private RecyclerViewClickListener recyclerViewClickListener;
    /**
     * The IN badge is considered only when this equals "1"; null hides it everywhere.
     */
    private final String isPlaying22;

    public SelectWicketKeeperAdapter(Context context, BaseFragment bGroundFreeMatchesFrag,
                                     ArrayList<MatchPlayers> keeperList, String fantasyType, String isPlaying22) {

        this.context = context;
        this.mKeeperList = keeperList;
        this.fantasyType = fantasyType;
        // The fragment must implement RecyclerViewClickListener; otherwise this cast throws
        // ClassCastException when the adapter is built.
        recyclerViewClickListener = (RecyclerViewClickListener) bGroundFreeMatchesFrag;
        this.isPlaying22 = isPlaying22;
    }

    @Override
    public SelectWicketKeeperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_select_wicket_keeper, parent, false);
        return new SelectWicketKeeperViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectWicketKeeperViewHolder holder, final int position) {
        MatchPlayers mPlayers = mKeeperList.get(position);
        // Alternating stripe: position 0 gets select_player_list_bg and position 1
        // select_player_list_bg2. A selected player then gets the selection colour instead.
        if (position % 2 == 0)
            holder.parentLL.setBackgroundColor(context.getResources().getColor(R.color.select_player_list_bg));
        else
            holder.parentLL.setBackgroundColor(context.getResources().getColor(R.color.select_player_list_bg2));
        if (mPlayers.isSelected) {
            holder.mAddIV.setImageResource(R.mipmap.icon_cross);
            holder.parentLL.setBackgroundColor(context.getResources().getColor(R.color.creat_team_list_selection_color));

        } else {
            // The stripe and plus icon are set again because a recycled holder may still show a
            // previous row's cross and selection colour.
            if (position % 2 == 0)
                holder.parentLL.setBackgroundColor(context.getResources().getColor(R.color.select_player_list_bg));
            else
                holder.parentLL.setBackgroundColor(context.getResources().getColor(R.color.select_player_list_bg2));
            holder.mAddIV.setImageResource(R.mipmap.icon_plus_copy);
        }
        holder.mPlayerNameTV.setText(mPlayers.player_name);
        holder.mPlayerCreditTV.setText(mPlayers.player_credits);
        // Produces e.g. "PQR | 25 Points" from team_short_name "PQR" and seasonal_batting_points
        // "25" when fantasyType is "2".
        if (fantasyType.equals("2")) {
            holder.mTeamName_poinsTV.setText(mPlayers.team_short_name + " | " + mPlayers.seasonal_batting_points + " Points");
        } else if (fantasyType.equals("3")) {
            holder.mTeamName_poinsTV.setText(mPlayers.team_short_name + " | " + mPlayers.seasonal_bowling_points + " Points");
        } else {
            holder.mTeamName_poinsTV.setText(mPlayers.team_short_name + " | " + mPlayers.seasonal_classic_points + " Points");
        }

        // The flag and the player's is_playing must both be "1" for the badge; null values count
        // as not playing.
        if (isPlaying22 != null && isPlaying22.equals("1")) {

            if (mPlayers.is_playing != null && mPlayers.is_playing.equals("1")) {
                holder.mIsPlayingTV.setVisibility(View.VISIBLE);
                holder.mISPlayingIV.setVisibility(View.VISIBLE);
                holder.mIsPlayingTV.setSelected(true);
                holder.mIsPlayingTV.setText("IN");
                holder.mISPlayingIV.setBackground(context.getResources().getDrawable(R.drawable.shape_dot_greens));

            } else {
                // Hides the badge and resets its text, selected state and dot so a recycled holder
                // keeps no IN state.
                holder.mIsPlayingTV.setVisibility(View.GONE);
                holder.mISPlayingIV.setVisibility(View.GONE);
                holder.mIsPlayingTV.setSelected(false);
                holder.mIsPlayingTV.setText("OUT");
                holder.mISPlayingIV.setBackground(context.getResources().getDrawable(R.drawable.shape_dot_red));
            }


        } else {
            holder.mIsPlayingTV.setVisibility(View.GONE);
            holder.mISPlayingIV.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mKeeperList.size();
    }


    public class SelectWicketKeeperViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private LinearLayout parentLL;
        private TextView mTeamName_poinsTV;
        private TextView mPlayerCreditTV;
        private TextView mPlayerNameTV;
        private ImageView mAddIV;

        private ImageView mISPlayingIV;
        private TextView mIsPlayingTV;

        public SelectWicketKeeperViewHolder(View view) {
            super(view);
            initView(view);
        }

        private void initView(View view) {
            parentLL = (LinearLayout) view.findViewById(R.id.ll_parent);
            mTeamName_poinsTV = (TextView) view.findViewById(R.id.tv_team_name_points);
            mPlayerCreditTV = (TextView) view.findViewById(R.id.tv_player_credit);
            mPlayerNameTV = (TextView) view.findViewById(R.id.tv_player_name);
            mAddIV = (ImageView) view.findViewById(R.id.iv_add);
            // The row, add icon and role icon all route here, and the tapped view is passed on so
            // the listener can tell them apart.
            view.setOnClickListener(this);
            mAddIV.setOnClickListener(this);

            mISPlayingIV = (ImageView) view.findViewById(R.id.iv_iv);
            mIsPlayingTV = (TextView) view.findViewById(R.id.tv_is_playing);
            View mRoleIV = view.findViewById(R.id.iv_player_role);
            mRoleIV.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            try {
                // getAdapterPosition gives -1 while the holder is detached or updates are pending;
                // get then throws, and that exception, like any from the listener, is caught so
                // the tap does nothing.
                recyclerViewClickListener.recyclerViewListClicked(view, getAdapterPosition(), "KEEPER", mKeeperList.get(getAdapterPosition()));
            } catch (Exception ignored) {

            }

        }
    }
}
