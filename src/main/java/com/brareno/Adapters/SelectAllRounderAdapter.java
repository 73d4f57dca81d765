/*
 * Shows all-rounder candidates as selectable rows with name, credits, team, season points, a plus
 * or cross icon and an optional IN badge. Binding reads each MatchPlayers item's isSelected and
 * is_playing but never changes them. A tap on the row, its add icon or its role icon goes to the
 * fragment with the tag ALL_ROUNDER and the tapped item. The list is held by reference, so whoever
 * changes it must notify the adapter before rows redraw.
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

public class SelectAllRounderAdapter extends RecyclerView.Adapter<SelectAllRounderAdapter.SelectAllRounderViewHolder> {

    private final Context context;
    private final ArrayList<MatchPlayers> mAllRounderList;
    /**
     * Picks which season points are shown: "2" batting, "3" bowling, anything else classic; it
     * must be non-null because equals is called on it.
     */
    private String fantasyType;
    /**
     * Only "1" enables the IN badge; null or any other value hides it on every row.
     */
    private final String isPlaying22;

    private RecyclerViewClickListener recyclerViewClickListener;

    public SelectAllRounderAdapter(Context context, BaseFragment baseFragment, ArrayList<MatchPlayers> allRounderList,
                                   String fantasyType, String isPlaying22) {
        this.context = context;
        this.mAllRounderList = allRounderList;
        this.fantasyType = fantasyType;
        // The fragment must implement RecyclerViewClickListener, or this cast throws
        // ClassCastException and construction fails.
        recyclerViewClickListener = (RecyclerViewClickListener) baseFragment;
        this.isPlaying22 = isPlaying22;
    }

    @Override
    public SelectAllRounderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_select_all_rounder, parent, false);
        return new SelectAllRounderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectAllRounderViewHolder holder, final int position) {

        MatchPlayers item = mAllRounderList.get(position);
        if (position % 2 == 0)
            holder.parentLL.setBackgroundColor(context.getResources().getColor(R.color.select_player_list_bg));
        else
            holder.parentLL.setBackgroundColor(context.getResources().getColor(R.color.select_player_list_bg2));
        // Selection overrides the stripe colour set just above. The unselected branch sets the
        // stripe and the plus icon again because a recycled holder may still show the cross and
        // selection colour of an earlier row.
        if (item.isSelected) {
            holder.mAddIV.setImageResource(R.mipmap.icon_cross);
            holder.parentLL.setBackgroundColor(context.getResources().getColor(R.color.creat_team_list_selection_color));
        } else {
            if (position % 2 == 0)
                holder.parentLL.setBackgroundColor(context.getResources().getColor(R.color.select_player_list_bg));
            else
                holder.parentLL.setBackgroundColor(context.getResources().getColor(R.color.select_player_list_bg2));
            holder.mAddIV.setImageResource(R.mipmap.icon_plus_copy);
        }

        holder.mPlayerNameTV.setText(item.player_name);
        holder.mPlayerCreditTV.setText(item.player_credits);
        // With fantasyType "2", team_short_name "ABC" and seasonal_batting_points "40", the line
        // reads "ABC | 40 Points".
        if (fantasyType.equals("2")) {
            holder.mTeamName_poinsTV.setText(item.team_short_name + " | " + item.seasonal_batting_points + " Points");
        } else if (fantasyType.equals("3")) {
            holder.mTeamName_poinsTV.setText(item.team_short_name + " | " + item.seasonal_bowling_points + " Points");
        } else {
            holder.mTeamName_poinsTV.setText(item.team_short_name + " | " + item.seasonal_classic_points + " Points");
        }

        // Both the adapter flag and the player's is_playing must equal "1" to show the badge; the
        // null checks make a missing value count as not playing.
        if (isPlaying22 != null && isPlaying22.equals("1")) {
            if (item.is_playing != null && item.is_playing.equals("1")) {
                holder.mIsPlayingTV.setVisibility(View.VISIBLE);
                holder.mISPlayingIV.setVisibility(View.VISIBLE);
                holder.mIsPlayingTV.setText("IN");
                holder.mIsPlayingTV.setSelected(true);
                holder.mISPlayingIV.setBackground(context.getResources().getDrawable(R.drawable.shape_dot_greens));
            } else {
                // Hiding the badge also resets its text, selected state and dot, so none of them
                // keeps the IN state of a row this holder showed before.
                holder.mIsPlayingTV.setVisibility(View.GONE);
                holder.mISPlayingIV.setVisibility(View.GONE);
                holder.mIsPlayingTV.setText("OUT");
                holder.mIsPlayingTV.setSelected(false);
                holder.mISPlayingIV.setBackground(context.getResources().getDrawable(R.drawable.shape_dot_red));
            }
        } else {
            holder.mIsPlayingTV.setVisibility(View.GONE);
            holder.mISPlayingIV.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mAllRounderList.size();
    }


    public class SelectAllRounderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout parentLL;
        private TextView mTeamName_poinsTV;
        private TextView mPlayerCreditTV;
        private TextView mPlayerNameTV;
        private ImageView mAddIV;

        private ImageView mISPlayingIV;
        private TextView mIsPlayingTV;

        public SelectAllRounderViewHolder(View view) {
            super(view);
            initView(view);
        }

        /**
         * The row, the add icon and the role icon share one onClick, which passes the tapped view
         * so the listener can tell them apart.
         */
        private void initView(View view) {
            parentLL = (LinearLayout) view.findViewById(R.id.ll_parent);
            parentLL = (LinearLayout) view.findViewById(R.id.ll_parent);
            mTeamName_poinsTV = (TextView) view.findViewById(R.id.tv_team_name_points);
            mPlayerCreditTV = (TextView) view.findViewById(R.id.tv_player_credit);
            mPlayerNameTV = (TextView) view.findViewById(R.id.tv_player_name);
            mAddIV = (ImageView) view.findViewById(R.id.iv_add);
            view.setOnClickListener(this);
            mAddIV.setOnClickListener(this);

            mISPlayingIV = (ImageView) view.findViewById(R.id.iv_iv);
            mIsPlayingTV = (TextView) view.findViewById(R.id.tv_is_playing);
            View mRoleIV = view.findViewById(R.id.iv_player_role);
            mRoleIV.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition is -1 while the holder is being removed or updates are pending;
            // the resulting IndexOutOfBoundsException, or any exception from the listener, is
            // caught and the tap is dropped.
            try {
                recyclerViewClickListener.recyclerViewListClicked(view, getAdapterPosition(), "ALL_ROUNDER",
                        mAllRounderList.get(getAdapterPosition()));
            } catch (Exception ignored) {

            }
        }
    }
}
