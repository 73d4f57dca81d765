/*
 * Binds bowler candidates into selectable rows showing name, credits, team and season points, a
 * plus or cross icon and, optionally, an IN badge. Row state comes only from each MatchPlayers
 * item's isSelected and is_playing fields, which the adapter reads but never writes. Taps on the
 * row, add icon or role icon are forwarded to the fragment, tagged BOWLER, with the tapped item.
 * The caller's list is kept by reference, so changes to it need an adapter notify before they
 * show.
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

public class SelectBollerAdapter extends RecyclerView.Adapter<SelectBollerAdapter.SelectBollerViewHolder> {

    private final ArrayList<MatchPlayers> mBowlerList;
    /**
     * Selects the points shown: "2" batting, "3" bowling, otherwise classic; it must not be null,
     * as equals is called on it.
     */
    private String fantasyType;
    private final Context context;
    private RecyclerViewClickListener recyclerViewClickListener;
    /**
     * Only "1" lets individual players show the IN badge; otherwise every row hides it.
     */
    private String iPlaying22;

    public SelectBollerAdapter(Context context, BaseFragment baseFragment,
                               ArrayList<MatchPlayers> mBlowerList, String fantasyType, String is_playing) {
        this.context = context;
        this.mBowlerList = mBlowerList;
        this.fantasyType = fantasyType;
        // Fails with ClassCastException here if the fragment does not implement
        // RecyclerViewClickListener.
        recyclerViewClickListener = (RecyclerViewClickListener) baseFragment;
        this.iPlaying22 = is_playing;
    }

    @Override
    public SelectBollerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_select_boller, parent, false);
        return new SelectBollerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectBollerViewHolder holder, final int position) {
        MatchPlayers mMatchPlayers = mBowlerList.get(position);

        // Stripe by parity, e.g. position 1 gets select_player_list_bg2; the selection check below
        // may replace it.
        if (position % 2 == 0)
            holder.parentLL.setBackgroundColor(context.getResources().getColor(R.color.select_player_list_bg));
        else
            holder.parentLL.setBackgroundColor(context.getResources().getColor(R.color.select_player_list_bg2));

        // Both branches set the background and icon, because a recycled holder may still show
        // another row's cross or selection colour.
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
        // "AB | 7 Points" results from team_short_name "AB", seasonal_classic_points "7" and any
        // fantasyType other than "2" or "3".
        if (fantasyType.equals("2")) {
            holder.mTeamName_poinsTV.setText(mMatchPlayers.team_short_name + " | " + mMatchPlayers.seasonal_batting_points + " Points");
        } else if (fantasyType.equals("3")) {
            holder.mTeamName_poinsTV.setText(mMatchPlayers.team_short_name + " | " + mMatchPlayers.seasonal_bowling_points + " Points");
        } else {
            holder.mTeamName_poinsTV.setText(mMatchPlayers.team_short_name + " | " + mMatchPlayers.seasonal_classic_points + " Points");
        }

        // The badge shows only if the flag and the player's is_playing are both "1"; the null
        // checks treat missing values as not playing.
        if (iPlaying22 != null && iPlaying22.equals("1")) {

            if (mMatchPlayers.is_playing != null && mMatchPlayers.is_playing.equals("1")) {
                holder.mIsPlayingTV.setVisibility(View.VISIBLE);
                holder.mISPlayingIV.setVisibility(View.VISIBLE);
                holder.mIsPlayingTV.setSelected(true);
                holder.mIsPlayingTV.setText("IN");
                holder.mISPlayingIV.setBackground(context.getResources().getDrawable(R.drawable.shape_dot_greens));

            } else {
                // Besides hiding the badge, this resets the text, selected state and dot so no IN
                // state carries over from a recycled row.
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
        return mBowlerList.size();
    }


    public class SelectBollerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout parentLL;
        private TextView mTeamName_poinsTV;
        private TextView mPlayerCreditTV;
        private TextView mPlayerNameTV;
        private ImageView mAddIV;

        private ImageView mISPlayingIV;
        private TextView mIsPlayingTV;
        private LinearLayout m22PlayingTV;

        public SelectBollerViewHolder(View view) {
            super(view);
            initView(view);
        }

        private void initView(View view) {
            parentLL = (LinearLayout) view.findViewById(R.id.ll_parent);
            mTeamName_poinsTV = (TextView) view.findViewById(R.id.tv_team_name_points);
            mPlayerCreditTV = (TextView) view.findViewById(R.id.tv_player_credit);
            mPlayerNameTV = (TextView) view.findViewById(R.id.tv_player_name);
            mAddIV = (ImageView) view.findViewById(R.id.iv_add);
            // The add icon, the row and the role icon share one onClick that passes the tapped
            // view, letting the listener tell which was hit.
            mAddIV.setOnClickListener(this);
            view.setOnClickListener(this);


            mISPlayingIV = (ImageView) view.findViewById(R.id.iv_iv);
            mIsPlayingTV = (TextView) view.findViewById(R.id.tv_is_playing);
            View mRoleIV = view.findViewById(R.id.iv_player_role);
            mRoleIV.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {

            try {
                // A holder without a current position yields -1 from getAdapterPosition and get
                // throws; that exception, or any from the listener, is caught and the tap is lost.
                recyclerViewClickListener.recyclerViewListClicked(view, getAdapterPosition(), "BOWLER", mBowlerList.get(getAdapterPosition()));

            } catch (Exception ignored) {

            }

        }
    }
}
