/*
 * Lists seasons for the Hall of Fame filter screen, narrows them by a search string and returns
 * the tapped season to the HallOfFameFilterActivity that must be the adapter's context. Two lists
 * work together. allSeasons is the full set loaded by setSeasons. filteredSeasons is the caller's
 * own list; rows are drawn from it and filter rebuilds it. setSeasons has to run before filter,
 * since filter refills only from allSeasons.
 */
package app.halloffame.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.bean.responsebean.SeasonListDetail;
import com.brareno.HallOfFame.HallOfFameFilterActivity;
import com.brareno.R;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SeasonFilterAdapter extends RecyclerView.Adapter<SeasonFilterAdapter.SeasonViewHolder> {

    public Context context;
    public List<SeasonListDetail> filteredSeasons;
    /**
     * This is the source for filter and starts empty, so filtering before setSeasons leaves no
     * rows.
     */
    public List<SeasonListDetail> allSeasons = new ArrayList<>();

    public SeasonFilterAdapter(Context context,
                               List<SeasonListDetail> filteredSeasons) {
        this.context = context;
        this.filteredSeasons = filteredSeasons;
    }

    @NonNull
    @Override
    public SeasonViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                               int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_hall_of_fame_filter,
                        parent, false);
        SeasonViewHolder viewHolder = new SeasonViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull SeasonViewHolder holder,
                                 int position) {

        holder.seasonName.setText(filteredSeasons.get(position).season_short_name);
        // The year is derived from modified_date by AppUtils.getIsoUtcYear.
        holder.year.setText(AppUtils.getIsoUtcYear(filteredSeasons.get(position).modified_date));

    }

    @Override
    public int getItemCount() {
        return filteredSeasons.size();
    }

    /**
     * Rewrites filteredSeasons in place, which also changes the list the caller passed in.
     * Matching is a case-insensitive substring test on season_name, while rows display
     * season_short_name. For example, "cup" keeps a season named "Premier Cup". Empty text
     * restores every season. A null text, or a season with a null season_name, throws
     * NullPointerException.
     */
    public void filter(String text) {

        text = text.toLowerCase(Locale.getDefault());
        filteredSeasons.clear();
        if (text.length() == 0) {
            filteredSeasons.addAll(allSeasons);
        } else {
            for (SeasonListDetail season : allSeasons) {
                String name = season.season_name.toLowerCase(Locale.getDefault());
                if (name.contains(text)) {
                    filteredSeasons.add(season);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the full set by copying its elements. The visible rows stay as they are until
     * filter is called.
     */
    public void setSeasons(List<SeasonListDetail> seasons) {
        allSeasons.clear();
        allSeasons.addAll(seasons);
    }

    public class SeasonViewHolder extends RecyclerView.ViewHolder {

        public CardView topCard;
        public ImageView selectedIcon;
        public TextView seasonName;
        public TextView year;

        public SeasonViewHolder(View itemView) {
            super(itemView);
            seasonName = itemView.findViewById(R.id.tv_season_name);
            year = itemView.findViewById(R.id.tv_year);
            selectedIcon = itemView.findViewById(R.id.cb_selected);
            topCard = itemView.findViewById(R.id.rl_top);
            // A tap anywhere on the card is forwarded to the select icon, so both paths end in
            // onSelectClick.
            topCard.setOnClickListener(v -> onCardClick(v));
            selectedIcon.setOnClickListener(v -> onSelectClick(v));
        }

        private void onCardClick(View v) {
            selectedIcon.performClick();
        }

        private void onSelectClick(View v) {
            int position = getAdapterPosition();
            // NO_POSITION means the holder has no current row, for example while it is being
            // removed, so there is nothing to return. The cast below throws ClassCastException
            // unless context is a HallOfFameFilterActivity.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            ((HallOfFameFilterActivity) context)
                    .returnSelectedSeason(filteredSeasons.get(position));
        }
    }
}
