/*
 * Lists seasons by their short name and passes each row tap to the hosting context. That context
 * must implement RecyclerViewClickListener, because the constructor casts it. A tap sends the row
 * view, its current adapter position, that season's short name, and null as the last argument.
 */
package com.brareno.Adapters;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brareno.bean.ResponseBeanModel.Seasons;
import com.brareno.Interfaces.RecyclerViewClickListener;
import com.brareno.R;

import java.util.ArrayList;

public class AllSeriesAdapter extends RecyclerView.Adapter<AllSeriesAdapter.AllSeriesViewHolder> {

    private final Context context;
    private final ArrayList<Seasons> mAllSeriesList;

    /**
     * Set from the context in the constructor. A context that does not implement the interface
     * throws ClassCastException there, before any row is shown.
     */
    private RecyclerViewClickListener recyclerViewClickListener;
    public AllSeriesAdapter(Context context, ArrayList<Seasons> mAllSeriesList) {
        this.context = context;
        this.mAllSeriesList = mAllSeriesList;
        recyclerViewClickListener = (RecyclerViewClickListener) context;
    }

    @Override
    public AllSeriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.series_list_item_row, parent, false);
        return new AllSeriesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AllSeriesViewHolder holder, int position) {
        Seasons seasons  = mAllSeriesList.get(position);
        holder.mSeasonShortNameTV.setText(seasons.season_short_name);
    }

    @Override
    public int getItemCount() {
        return mAllSeriesList.size();
    }

    public class AllSeriesViewHolder extends RecyclerView.ViewHolder{
       private final TextView mSeasonShortNameTV;
        public AllSeriesViewHolder(final View itemView) {
            super(itemView);
            mSeasonShortNameTV = itemView.findViewById(R.id.tv_season_short_name);

            // The listener is attached once per holder and looks up the season at tap time, so a
            // recycled holder reports whichever season it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    recyclerViewClickListener.recyclerViewListClicked(itemView,
                            getAdapterPosition(), mAllSeriesList.get(getAdapterPosition()).season_short_name, null);
                }
            });
        }
    }
}
