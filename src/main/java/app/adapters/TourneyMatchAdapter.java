/*
 * Lists tournament matches, one row per TourneyMatchDetail, showing the series name, start date,
 * start time and both team names. The date and the time both come from the same start_date value,
 * formatted by two different AppUtils helpers. The holder resolves its five text views once when
 * it is created. Binding reads the entry at the row's position from the list passed to the
 * constructor, which the adapter holds directly.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.CricketBeans.ChildResponseBean.TourneyMatchDetail;
import com.brareno.R;

import app.util.AppUtils;

import java.util.ArrayList;

public class TourneyMatchAdapter extends RecyclerView.Adapter<TourneyMatchAdapter.TourneyMatchViewHolder> {
    private final Context context;
    /**
     * This is the caller's list, held without copying. getItemCount reads its size, so entries
     * added later show only after the caller notifies the adapter.
     */
    private final ArrayList<TourneyMatchDetail> matches;

    public TourneyMatchAdapter(Context context, ArrayList<TourneyMatchDetail> matches, String badgeUrl) {
        this.context = context;
        this.matches = matches;
    }

    @Override
    public TourneyMatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tourney_match_list_row, parent, false);
        return new TourneyMatchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TourneyMatchViewHolder holder, int position) {
        // Each field calls matches.get(position) again; the position is always one that
        // getItemCount allowed.
        holder.getTourneyTypeText().setText(matches.get(position).series_name);
        holder.getDateText().setText(AppUtils.formatIsoDateYear(matches.get(position).start_date));
        holder.getTimeText().setText(AppUtils.formatIsoDayTime(matches.get(position).start_date));
        holder.getTeamAText().setText(matches.get(position).team_a);
        holder.getTeamBText().setText(matches.get(position).team_b);
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }


    public class TourneyMatchViewHolder extends RecyclerView.ViewHolder {

        private TextView tourneyTypeText, dateText, timeText, teamAText, teamBText;

        public TourneyMatchViewHolder(View view) {
            super(view);
            initView(view);
        }

        private TextView getTourneyTypeText() {
            return tourneyTypeText;
        }

        private TextView getDateText() {
            return dateText;
        }

        private TextView getTimeText() {
            return timeText;
        }

        private TextView getTeamAText() {
            return teamAText;
        }

        private TextView getTeamBText() {
            return teamBText;
        }

        /**
         * The lookups run once per holder, so binding only sets text on views that are already
         * cached.
         */
        private void initView(View view) {
            teamAText = (TextView) view.findViewById(R.id.tv_teama_name);
            teamBText = (TextView) view.findViewById(R.id.tv_teamb_name);
            tourneyTypeText = (TextView) view.findViewById(R.id.tv_tourney_type);
            dateText = (TextView) view.findViewById(R.id.tv_date);
            timeText = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
