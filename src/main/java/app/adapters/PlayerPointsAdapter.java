/*
 * Lists match-wise sub-entries of a player's points, one row per element of subMatches, showing
 * its match name and total points. The list is kept by reference, so a caller that changes it must
 * notify the adapter itself.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.bean.responsebean.MatchWiseSubChildResponceBean;
import com.brareno.R;

import java.util.ArrayList;

public class PlayerPointsAdapter extends RecyclerView.Adapter<PlayerPointsAdapter.PlayerPointsHolder> {

    public Context context;
    public ArrayList<MatchWiseSubChildResponceBean> subMatches;

    public PlayerPointsAdapter(Context context, ArrayList<MatchWiseSubChildResponceBean> subMatches) {
        this.context = context;
        this.subMatches = subMatches;
    }


    @Override
    public PlayerPointsAdapter.PlayerPointsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the stored context; RecyclerView attaches the row itself, so attachToRoot
        // is false.
        View pointView = LayoutInflater.from(context).inflate(R.layout.player_point_score_itemview,
                parent, false);
        return new PlayerPointsAdapter.PlayerPointsHolder(pointView);
    }

    @Override
    public void onBindViewHolder(PlayerPointsHolder holder, int position) {

        MatchWiseSubChildResponceBean subMatch = subMatches.get(position);

        holder.getMatchNameView().setText(subMatch.match_name);
        holder.getTotalPointsView().setText(subMatch.total_points);

    }

    @Override
    public int getItemCount() {
        // The row count follows the list size, so an empty list shows no rows.
        return subMatches.size();
    }

    /**
     * Finds the name and points views once per holder, so binding only sets their text.
     */
    public class PlayerPointsHolder extends RecyclerView.ViewHolder {

        public final TextView matchNameView;
        public final TextView totalPointsView;

        public PlayerPointsHolder(View view) {
            super(view);

            matchNameView = view.findViewById(R.id.tv_match_name);
            totalPointsView = view.findViewById(R.id.tv_total_points);

        }

        protected TextView getMatchNameView() {
            return matchNameView;
        }

        protected TextView getTotalPointsView() {
            return totalPointsView;
        }

    }

}
