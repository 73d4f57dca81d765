/*
 * Lists a player's past matches in player_info_itemview rows, each with the match short name, a
 * date without the year, the player's points and the selected-by value. The fantasy type passed
 * in, 1, 2 or 3, chooses between the classic, batting and bowling fields for both the points and
 * the selected-by value.
 */
package com.brareno.Adapters;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brareno.Models.MatchInfo;
import com.brareno.R;
import com.brareno.Utils.UtilClass;

import java.util.ArrayList;

public class PlayerInforAdapter extends RecyclerView.Adapter<PlayerInforAdapter.PlayerInfoViewHolder> {
    private Context mContext;
    private final ArrayList<MatchInfo> matchInfo;
    private final String mFantcyType;

    /**
     * mFantcyType must be non-null, because onBindViewHolder calls equals on it for every row.
     */
    public PlayerInforAdapter(Context mContext, ArrayList<MatchInfo> matchInfo, String mFantcyType) {
        this.mContext = mContext;
        this.matchInfo = matchInfo;
        this.mFantcyType = mFantcyType;
    }

    @Override
    public PlayerInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.player_info_itemview, parent, false);
        return new PlayerInfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PlayerInfoViewHolder holder, int position) {
        MatchInfo info = matchInfo.get(position);
        holder.mMatchTV.setText(info.match_short_name);
        // start_date_india is passed to UtilClass.formateDateBBWithoutYear, so the row shows the
        // date with no year.
        holder.mDateTV.setText(UtilClass.formateDateBBWithoutYear(info.start_date_india));
        // For example, type 2 shows player_score_batting and selected_by_batting. A type other
        // than 1, 2 or 3 sets neither view.
        if (mFantcyType.equals("1")){
            holder.mPointsTV.setText(info.player_score);
            holder.mSelectedByTV.setText(info.selected_by_classic);
        }else if (mFantcyType.equals("2")){
            holder.mPointsTV.setText(info.player_score_batting);
            holder.mSelectedByTV.setText(info.selected_by_batting);

        }else if (mFantcyType.equals("3")){
            holder.mPointsTV.setText(info.player_score_bowling);
            holder.mSelectedByTV.setText(info.selected_by_bowling);
        }
    }

    @Override
    public int getItemCount() {
        return matchInfo.size();
    }

    public class PlayerInfoViewHolder extends RecyclerView.ViewHolder {

        private final TextView mMatchTV;
        private final TextView mDateTV;
        private final TextView mPointsTV;
        private final TextView mSelectedByTV;

        public PlayerInfoViewHolder(View itemView) {
            super(itemView);
            mMatchTV = (TextView) itemView.findViewById(R.id.tv_matches);
            mDateTV = (TextView) itemView.findViewById(R.id.tv_date);
            mPointsTV = (TextView) itemView.findViewById(R.id.tv_points);
            mSelectedByTV = (TextView) itemView.findViewById(R.id.tv_selected_by);

        }
    }
}
