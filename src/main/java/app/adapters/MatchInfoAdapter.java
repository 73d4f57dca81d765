/*
 * Lists a player's past matches with name, date, fantasy points and selection percentage. The
 * adapter-wide viewType is fixed at construction and returned for every position by
 * getItemViewType. onCreateViewHolder therefore uses one layout for the whole list, and
 * onBindViewHolder picks the matching date formatter. statType, also fixed, chooses which score
 * and selection fields of MatchInfo fill each row.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Models.MatchInfo;
import com.brareno.R;

import java.util.ArrayList;

import app.util.AppUtils;

public class MatchInfoAdapter extends RecyclerView.Adapter<MatchInfoAdapter.MatchInfoHolder> {

    public final ArrayList<MatchInfo> matches;
    /**
     * Stays 0 unless the four-argument constructor is used. A value of 1 selects the cricket row
     * layout and the ISO date formatter; any other value selects the generic layout and
     * formatDateYear.
     */
    public int viewType = 0;
    public final String statType;
    public Context context;

    public MatchInfoAdapter(Context context, ArrayList<MatchInfo> matches, String statType) {
        this.context = context;
        this.matches = matches;
        this.statType = statType;
    }

    public MatchInfoAdapter(Context context, ArrayList<MatchInfo> matches, String statType, int viewType) {
        this.context = context;
        this.matches = matches;
        this.statType = statType;
        this.viewType = viewType;
    }

    @Override
    public MatchInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType parameter here is the value returned by getItemViewType, so it always
        // equals the field.
        View view = viewType == 1
                ? LayoutInflater.from(parent.getContext()).inflate(R.layout.player_match_itemview_cricket,
                parent, false)
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.player_info_itemview,
                parent, false);

        return new MatchInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(MatchInfoHolder holder, int position) {

        MatchInfo matchInfo = matches.get(position);

        holder.getMatchesView().setText(matchInfo.match_short_name);

        // Reads the field rather than the holder's type; the two agree because getItemViewType
        // returns this field.
        if (viewType == 1) {
            holder.getDateView().setText(AppUtils.formatIsoDateYear(matchInfo.start_date_india));
        } else {
            holder.getDateView().setText(AppUtils.formatDateYear(matchInfo.start_date_india));
        }

        // Stat types: 1 classic, 2 batting, 3 bowling, 4 reverse, 5 wizard
        if (statType.equals("1")) {
            // Classic scoring. Reverse and wizard below show this same player_score and change
            // only the selection field.
            holder.getPointsView().setText(matchInfo.player_score);
            holder.getSelectedByView().setText(matchInfo.selected_by_classic + "%");
        } else if (statType.equals("2")) {
            holder.getPointsView().setText(matchInfo.player_score_batting);
            holder.getSelectedByView().setText(matchInfo.selected_by_batting + "%");
        } else if (statType.equals("3")) {
            // Bowling scoring. For example, a selected_by_bowling of 42 is shown as "42%"; the
            // percent sign is appended here, not stored in the model.
            holder.getPointsView().setText(matchInfo.player_score_bowling);
            holder.getSelectedByView().setText(matchInfo.selected_by_bowling + "%");
        } else if (statType.equals("4")) {
            holder.getPointsView().setText(matchInfo.player_score);
            holder.getSelectedByView().setText(matchInfo.selected_by_reverse + "%");
        } else if (statType.equals("5")) {
            // Wizard is the last handled type. For any other statType, neither the points nor the
            // percentage text is set in this call, so the row keeps what the layout or an earlier
            // binding left.
            holder.getPointsView().setText(matchInfo.player_score);
            holder.getSelectedByView().setText(matchInfo.selected_by_wizard + "%");
        }

    }

    /**
     * Returns the same type for every position, so all rows share one layout.
     */
    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }

    /**
     * Holds the four row text views, found once at creation. The same ids must exist in both row
     * layouts, since this holder serves either one.
     */
    public class MatchInfoHolder extends RecyclerView.ViewHolder {

        public final TextView matchesView;
        public final TextView dateView;
        public final TextView pointsView;
        public final TextView selectedByView;

        public MatchInfoHolder(View view) {
            super(view);

            matchesView = view.findViewById(R.id.tv_matches);
            dateView = view.findViewById(R.id.tv_date);
            pointsView = view.findViewById(R.id.tv_points);
            selectedByView = view.findViewById(R.id.tv_selected_by);

        }

        protected TextView getMatchesView() {
            return matchesView;
        }

        protected TextView getDateView() {
            return dateView;
        }

        protected TextView getPointsView() {
            return pointsView;
        }

        protected TextView getSelectedByView() {
            return selectedByView;
        }

    }

}
