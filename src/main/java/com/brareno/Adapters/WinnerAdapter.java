/*
 * Shows prize tiers as rows with alternating backgrounds, each holding a rank label and a
 * formatted prize. The label and prize depend on which screen hosts the list. If the host is a
 * LeaguePreviewActivity or WinnerActivity with its infinity flag set, every row shows the same
 * "Top N%" label and per-user amount read from that activity. Otherwise each row shows its own
 * rank range and win_amount.
 */
package com.brareno.Adapters;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brareno.Activities.LeaguePreviewActivity;
import com.brareno.Activities.WinnerActivity;
import com.brareno.bean.ResponseBeanModel.WinnerChildResponse;
import com.brareno.R;
import com.brareno.Utils.UtilClass;

import java.util.ArrayList;

public class WinnerAdapter extends RecyclerView.Adapter<WinnerAdapter.WinnerViewHolder>{
    private Context context;
    private final ArrayList<WinnerChildResponse> mWinnerList;

    public WinnerAdapter(Context context, ArrayList<WinnerChildResponse> mWinnerList) {
        this.context=context;
        this.mWinnerList=mWinnerList;
    }

    @Override
    public WinnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_view_winner,parent,false);
        return new WinnerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WinnerViewHolder holder, int position) {
        WinnerChildResponse mWinner=mWinnerList.get(position);
        // Even rows get the first background color and odd rows get the second.
        if(position%2==0){
            holder.mParentRL.setBackgroundColor(context.getResources().getColor(R.color.select_player_list_bg));
        }else{
            holder.mParentRL.setBackgroundColor(context.getResources().getColor(R.color.select_player_list_bg2));
        }
        // This if has no braces. The else before the rank logic belongs to the inner mIsInfinity
        // check, and the following else if belongs to this instanceof check, because the inner if
        // already has its own else.
        if(this.context instanceof LeaguePreviewActivity)
            if(((LeaguePreviewActivity)this.context).mIsInfinity==1) {
                // The percentage and per-user amount come from the activity, not from the row
                // item, so every row shows the same text. mWinPerUser must parse as a float.
                holder.mRankTV.setText("Top "+((LeaguePreviewActivity)this.context).mWinnerPercentage+"%");
                holder.mPriceTV.setText(""+UtilClass.formatePrice(Float.parseFloat(((LeaguePreviewActivity)this.context).mWinPerUser)));
            }
            else{
                // A single-rank tier with win_from and win_to both "1" shows "Rank : 1". A tier
                // from "2" to "5" shows "Rank : 2-5".
                if (mWinner.win_from.equals(mWinner.win_to))
                    holder.mRankTV.setText("Rank : " + mWinner.win_to);
                else
                    holder.mRankTV.setText("Rank : " + mWinner.win_from + "-" + mWinner.win_to);

                holder.mPriceTV.setText("" + UtilClass.formatePrice(Float.parseFloat(mWinner.win_amount)));
            }


        else if(this.context instanceof WinnerActivity) {
            // Here the flag is a nullable String compared to "1", while LeaguePreviewActivity
            // keeps it as an int compared to 1.
            if(((WinnerActivity) this.context).mIsInfinity != null  && ((WinnerActivity) this.context).mIsInfinity.equals("1")) {

                holder.mRankTV.setText("Top "+((WinnerActivity) this.context).mWinnerPercentage+"%");
                holder.mPriceTV.setText(""+UtilClass.formatePrice(Float.parseFloat(((WinnerActivity) this.context).mWinPerUser)));
            }

            else{
                if (mWinner.win_from.equals(mWinner.win_to))
                    holder.mRankTV.setText("Rank : " + mWinner.win_to);
                else
                    holder.mRankTV.setText("Rank : " + mWinner.win_from + "-" + mWinner.win_to);

                holder.mPriceTV.setText("" + UtilClass.formatePrice(Float.parseFloat(mWinner.win_amount)));
            }

        }
        else {
            // Any other host Context always uses the per-row rank range and win_amount.
            if (mWinner.win_from.equals(mWinner.win_to))
                holder.mRankTV.setText("Rank : " + mWinner.win_to);
            else
                holder.mRankTV.setText("Rank : " + mWinner.win_from + "-" + mWinner.win_to);

            holder.mPriceTV.setText("" + UtilClass.formatePrice(Float.parseFloat(mWinner.win_amount)));
        }
    }

    @Override
    public int getItemCount() {
        return mWinnerList.size();
    }

    public class WinnerViewHolder extends RecyclerView.ViewHolder{
        private RelativeLayout mParentRL;
        private TextView mRankTV;
        private TextView mPriceTV;
        public WinnerViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View view) {
            this.mParentRL=(RelativeLayout) view.findViewById(R.id.rl_parent);
            this.mRankTV=(TextView)view.findViewById(R.id.tv_rank);
            this.mPriceTV=(TextView)view.findViewById(R.id.tv_price);
            this.mParentRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

        }
    }

}
