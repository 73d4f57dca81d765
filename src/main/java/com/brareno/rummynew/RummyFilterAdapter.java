/*
 * RecyclerView adapter that shows rummy game types as icons and marks the selected one with an
 * arrow. Tapping a row stores its position in selectedPosition, reports the click to the listener,
 * then rebinds every row so only the new selection shows the arrow. The list passed to the
 * constructor is shared, and replaceListData empties and refills that same object instead of
 * swapping in a new one.
 */
package com.brareno.rummynew;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.R;

import java.util.ArrayList;
import java.util.List;



public class RummyFilterAdapter extends RecyclerView.Adapter<RummyFilterAdapter.ViewHolder> {

    public ArrayList<GameType> mListData;
    /**
     * Starts at 0, so the first item shows the arrow before any tap. It is written by ViewHolder
     * clicks and read in onBindViewHolder.
     */
    public int selectedPosition = 0;
    public OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;
    private Context mContext;
    private RummyLobbyFragment fragment;

    public RummyFilterAdapter(Context context, ArrayList<GameType> listData, RummyLobbyFragment rummyLobbyFragment, OnRecyclerViewItemClickListener itemClickListener) {
        this.mContext = context;
        this.mListData = listData;
        this.fragment = rummyLobbyFragment;
        this.onRecyclerViewItemClickListener = itemClickListener;

    }

    /**
     * Changes the constructor's list in place, so any other holder of that list sees the new items
     * too. When mListData is null nothing happens and no refresh is sent. Passing mListData itself
     * would empty it before the copy and leave it empty.
     */
    public void replaceListData(List<GameType> infoTypeList) {
        if (mListData != null) {
            mListData.clear();
            mListData.addAll(infoTypeList);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {

        // Both branches set visibility because recycled holders keep the arrow state of the row
        // they last showed.
        if (selectedPosition == position) {

            viewHolder.mRummyArrowIV.setVisibility(View.VISIBLE);

        } else {
            viewHolder.mRummyArrowIV.setVisibility(View.GONE);

        }
        Log.e("POSITION", selectedPosition + " " + position);

        // Picks the icon from the game type string; for example, "pt_S13" gives the points image.
        // Any unmatched value falls back to the pools-51 image. A null game type throws
        // NullPointerException, as a switch on a String does.
        switch (mListData.get(position).getGame_type()) {

            case "pool51_S13": {
                viewHolder.mGameTypeIV.setImageResource(R.mipmap.rummy_pools51);
                break;
            }

            case "pool201_S13": {
                viewHolder.mGameTypeIV.setImageResource(R.mipmap.rummy_pools201);
                break;
            }
            case "pool101_S13": {
                viewHolder.mGameTypeIV.setImageResource(R.mipmap.rummy_pools101);
                break;
            }
            case "deal_S13": {
                viewHolder.mGameTypeIV.setImageResource(R.mipmap.rummy_deals);
                break;
            }
            case "pt_S13": {
                viewHolder.mGameTypeIV.setImageResource(R.mipmap.rummy_points);
                break;
            }
            default: {
                viewHolder.mGameTypeIV.setImageResource(R.mipmap.rummy_pools51);
                break;
            }
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself, while passing the parent
        // still applies the layout's params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_rummy_filter, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView mGameTypeIV;
        private ImageView mRummyArrowIV;

        public ViewHolder(View view) {
            super(view);
            // The whole row is clickable, not just the icon.
            view.setOnClickListener(this);
            mGameTypeIV = view.findViewById(R.id.iv_gametype);

            mRummyArrowIV = view.findViewById(R.id.iv_rummy_arrow);

        }

        @Override
        public void onClick(View view) {
            // The selection is stored before the listener runs and before the refresh. For
            // example, tapping row 2 while row 0 is selected moves the arrow from row 0 to row 2
            // on the rebind below.
            selectedPosition = getLayoutPosition();
            onRecyclerViewItemClickListener.onItemClick(RummyFilterAdapter.this, view, getAbsoluteAdapterPosition());
            // A full refresh is needed because both the old and the new selected rows must be
            // redrawn.
            notifyDataSetChanged();
        }
    }
}
