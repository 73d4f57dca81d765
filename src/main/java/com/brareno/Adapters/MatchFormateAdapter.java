/*
 * Shows each string in matchFormateList as one row of simple_spinner_item, written into its
 * tv_player_name TextView. The row count equals the list size, and each adapter position reads the
 * same list index directly.
 */
package com.brareno.Adapters;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brareno.R;

import java.util.ArrayList;

public class MatchFormateAdapter extends RecyclerView.Adapter<MatchFormateAdapter.MatchFormateViewHolder> {
    private final ArrayList<String> matchFormateList;
    private final Context context;
    public MatchFormateAdapter(Context context, ArrayList<String> matchFormateList) {
        this.context = context;
        this.matchFormateList = matchFormateList;
    }
    @Override
    public MatchFormateAdapter.MatchFormateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.simple_spinner_item,parent,false);
        return new MatchFormateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MatchFormateAdapter.MatchFormateViewHolder holder, int position) {
            String availableMatchType = matchFormateList.get(position);
            holder.mFormateNameTV.setText(availableMatchType);
    }

    @Override
    public int getItemCount() {
        return matchFormateList.size();
    }

    /**
     * Looks up the TextView once when the holder is created, so each bind only has to set the text
     * for its position.
     */
    public class MatchFormateViewHolder extends RecyclerView.ViewHolder{

        private final TextView mFormateNameTV;
        public MatchFormateViewHolder(View itemView) {
            super(itemView);
            mFormateNameTV =(TextView)itemView.findViewById(R.id.tv_player_name);
        }
    }
}
