/*
 * Lists point totals for each match, one row per item, showing the match name, total points and a
 * day-month date. Each holder looks up its three text views once in its constructor and exposes
 * them through getters. onBindViewHolder fills them from the item at the bound position.
 */
package app.leaderboard.adapters.matchpoints;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.bean.responsebean.MatchWiseSubChildResponceBean;
import com.brareno.R;

import app.util.AppUtils;

import java.util.ArrayList;

public class MatchPointsAdapter extends RecyclerView.Adapter<MatchPointsAdapter.MatchPointsViewHolder> {

    /**
     * Stored by reference; row order equals list order.
     */
    private ArrayList<MatchWiseSubChildResponceBean> items;
    private Context context;

    public MatchPointsAdapter(final Context context, final ArrayList<MatchWiseSubChildResponceBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public MatchPointsViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {
        final View view = LayoutInflater.from(context)
                .inflate(R.layout.player_point_score_itemview_nfcc, viewGroup, false);
        return new MatchPointsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MatchPointsViewHolder holder, final int position) {

        holder.getMatchNameView().setText(items.get(position).match_name);
        holder.getTotalPointsView().setText(items.get(position).total_points);
        // date_added goes through AppUtils.formatIsoDayMonth and is not shown raw.
        holder.getDateView().setText(AppUtils.formatIsoDayMonth(items.get(position).date_added));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The fields are final and set once in the constructor, so each holder keeps the same views
     * for its whole life while rebinding changes only their text.
     */
    public class MatchPointsViewHolder extends RecyclerView.ViewHolder {

        private final TextView matchNameView;
        private final TextView totalPointsView;
        private final TextView dateView;

        public MatchPointsViewHolder(final View itemView) {
            super(itemView);
            this.matchNameView = (TextView) itemView.findViewById(R.id.tv_match_name);
            this.totalPointsView = (TextView) itemView.findViewById(R.id.tv_total_points);
            this.dateView = (TextView) itemView.findViewById(R.id.tv_date);
        }

        public TextView getMatchNameView() {
            return matchNameView;
        }

        public TextView getTotalPointsView() {
            return totalPointsView;
        }

        public TextView getDateView() {
            return dateView;
        }
    }
}
