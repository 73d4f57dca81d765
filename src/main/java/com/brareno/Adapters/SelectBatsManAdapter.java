/*
 * Lists batsman candidates as rows with name, credits, team plus season points, an add or remove
 * icon and an optional IN badge. onBindViewHolder only reads each MatchPlayers item's isSelected
 * and is_playing fields. Taps on the row, its add icon or its role icon go to the owning fragment
 * tagged BATSMAN along with the item. The adapter keeps the caller's list object, so the fragment
 * must notify it after changing selection or contents.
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

public class SelectBatsManAdapter extends RecyclerView.Adapter<SelectBatsManAdapter.SelectBatsManViewHolder> {

    /**
     * Shared with the caller; getItemCount and onClick read it live.
     */
    private final ArrayList<MatchPlayers> mBatsmanList;
    private final Context context;
    private RecyclerViewClickListener recyclerViewClickListener;
    /**
     * "2" shows batting points, "3" bowling points, any other value classic points; a null value
     * would fail at equals in onBindViewHolder.
     */
    private String fantasyType;
    private String iPlaying22;

    public SelectBatsManAdapter(Context context, BaseFragment baseFragment,
                                ArrayList<MatchPlayers> batsmanList, String fantasyType, String mIs_playing) {
        this.context = context;
        // Casting here means a fragment without RecyclerViewClickListener fails at construction
        // with ClassCastException, not later on a tap.
        recyclerViewClickListener = (RecyclerViewClickListener) baseFragment;
        this.mBatsmanList = batsmanList;
        this.fantasyType = fantasyType;
        this.iPlaying22 = mIs_playing;
    }

    @Override
    public SelectBatsManViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_select_batsman, parent, false);
        return new SelectBatsManViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectBatsManViewHolder holder, final int position) {

        MatchPlayers mMatchPlayers = mBatsmanList.get(position);
        // Even positions get select_player_list_bg and odd ones select_player_list_bg2; for
        // example, position 4 gets the first colour.
        if (position % 2 == 0)
            holder.parentLL.setBackgroundColor(context.getResources().getColor(R.color.select_player_list_bg));
        else
            holder.parentLL.setBackgroundColor(context.getResources().getColor(R.color.select_player_list_bg2));

        // A selected player gets the selection colour and cross icon. Otherwise the stripe and
        // plus icon are set again, since a recycled holder may carry a previous row's selection
        // look.
        if (mMatchPlayers.isSelected) {
            holder.mAddIV.setImageResource(R.mipmap.icon_cross);
            holder.parentLL.setBackgroundColor(context.getResources().getColor(R.color.creat_team_list_selection_color));
        } else {
            if (position % 2 == 0)
                holder.parentLL.setBackgroundColor(context.getResources().getColor(R.color.select_player_list_bg));
            else
                holder.parentLL.setBackgroundColor(context.getResources().getColor(R.color.select_player_list_bg2));
            holder.mAddIV.setImageResource(R.mipmap.icon_plus_copy);
        }

        holder.mPlayerNameTV.setText(mMatchPlayers.player_name);
        holder.mPlayerCreditTV.setText(mMatchPlayers.player_credits);
        // Forms "team | points Points", e.g. "XYZ | 18 Points" for seasonal_bowling_points "18"
        // when fantasyType is "3".
        if (fantasyType.equals("2")) {
            holder.mTeamName_poinsTV.setText(mMatchPlayers.team_short_name + " | " + mMatchPlayers.seasonal_batting_points + " Points");
        } else if (fantasyType.equals("3")) {
            holder.mTeamName_poinsTV.setText(mMatchPlayers.team_short_name + " | " + mMatchPlayers.seasonal_bowling_points + " Points");
        } else {
            holder.mTeamName_poinsTV.setText(mMatchPlayers.team_short_name + " | " + mMatchPlayers.seasonal_classic_points + " Points");
        }

        // The badge needs both this flag and the player's is_playing to be "1"; null counts as not
        // playing.
        if (iPlaying22 != null && iPlaying22.equals("1")) {

            if (mMatchPlayers.is_playing != null && mMatchPlayers.is_playing.equals("1")) {
                holder.mIsPlayingTV.setVisibility(View.VISIBLE);
                holder.mISPlayingIV.setVisibility(View.VISIBLE);
                holder.mIsPlayingTV.setSelected(true);
                holder.mIsPlayingTV.setText("IN");
                holder.mISPlayingIV.setBackground(context.getResources().getDrawable(R.drawable.shape_dot_greens));

            } else {
                // The not-playing branch hides the badge and also resets its text, selected state
                // and dot, so nothing of an earlier IN row survives recycling.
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
        return mBatsmanList.size();
    }


    public class SelectBatsManViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout parentLL;
        private TextView mPointTV;
        private TextView mTeamName_poinsTV;
        private TextView mPlayerCreditTV;
        private TextView mPlayerNameTV;
        private ImageView mAddIV;
        private ImageView mISPlayingIV;
        private TextView mIsPlayingTV;

        public SelectBatsManViewHolder(View view) {
            super(view);
            initView(view);
        }

        private void initView(View view) {
            parentLL = (LinearLayout) view.findViewById(R.id.ll_parent);
            mTeamName_poinsTV = (TextView) view.findViewById(R.id.tv_team_name_points);
            mPlayerCreditTV = (TextView) view.findViewById(R.id.tv_player_credit);
            mPlayerNameTV = (TextView) view.findViewById(R.id.tv_player_name);
            mAddIV = (ImageView) view.findViewById(R.id.iv_add);
            // The whole row, the add icon and the role icon all land in the same onClick, which
            // hands the tapped view on so the listener can distinguish them.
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
                // While the holder is detached or updates are pending, getAdapterPosition returns
                // -1 and get throws; that exception, like any from the listener, is swallowed and
                // the tap ignored.
                recyclerViewClickListener.recyclerViewListClicked(view, getAdapterPosition(), "BATSMAN", mBatsmanList.get(getAdapterPosition()));
            } catch (Exception ignored) {

            }
        }
    }
}
