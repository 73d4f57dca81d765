/*
 * Fills batting scorecard rows from one of two list types. ResponseBeanModel Batsman objects have
 * their strike rate computed here. Models Batsmans objects have all values, strike rate included,
 * shown as given. Each constructor sets only its own list and leaves the other null.
 * onBindViewHolder and getItemCount check the lists in the same order and use the first that is
 * non-null and non-empty, so they agree on which list is in use. With neither list, the count is
 * zero and nothing is bound.
 */
package com.brareno.Adapters;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brareno.Activities.ScoreCardActivity;
import com.brareno.bean.ResponseBeanModel.Batsman;
import com.brareno.Models.Batsmans;
import com.brareno.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class BatsmanAdapter extends RecyclerView.Adapter<BatsmanAdapter.BatsmanViewHolder> {
    private Context context;
    private ArrayList<Batsman> batsmanList;
    /**
     * Filled only by the ScoreCardActivity constructor.
     */
    private ArrayList<Batsmans> batsmans;

    public BatsmanAdapter(Context context, ArrayList<Batsman> batsmanList) {
        this.context = context;
        this.batsmanList = batsmanList;
    }

    /**
     * The overload is picked by the list's element type. A ScoreCardActivity passing a Batsman
     * list still uses the Context constructor.
     */
    public BatsmanAdapter(ScoreCardActivity context, ArrayList<Batsmans> batsmans) {
        this.context = context;
        this.batsmans = batsmans;
    }

    @Override
    public BatsmanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_batsman, parent, false);
        return new BatsmanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BatsmanViewHolder holder, int position) {
        if (batsmanList != null && batsmanList.size() > 0) {
            Batsman batsman = batsmanList.get(position);
            holder.mBatsmanNameTV.setText(batsman.getBatsmanAttributes().batsmanName);
            holder.m4sTV.setText(batsman.getBatsmanAttributes().fours_scored);
            holder.m6sTV.setText(batsman.getBatsmanAttributes().sixes_scored);
            holder.mRunTV.setText(batsman.getBatsmanAttributes().runs_scored);
            holder.mBallTV.setText(batsman.getBatsmanAttributes().balls_faced);
            // balls_faced and runs_scored are parsed from text. A value that is not a number makes
            // parseFloat throw NumberFormatException during binding.
            float balls = Float.parseFloat(batsman.getBatsmanAttributes().balls_faced);
            // Strike rate is runs per 100 balls, and zero balls gives 0 instead of a division. For
            // example, 37 runs off 27 balls gives 3700 / 27 = 137.037..., which the format below
            // shows as 137.04.
            Float run = balls == 0 ? 0f : (Float.parseFloat(batsman.getBatsmanAttributes().runs_scored) * 100) / balls;
            // ##.## prints at most two decimals and drops trailing zeros, so 150.0 appears as 150
            // and 0 as 0.
            DecimalFormat format= new DecimalFormat("##.##");
            holder.mSrTV.setText(format.format(run));
            // Joining with an empty string turns player_status into text whatever its type. A null
            // value shows as the word null.
            holder.mBatsmanStatusTV.setText("" + batsman.player_status);
        } else if (batsmans != null && batsmans.size() > 0) {
            Batsmans batsmans1 = batsmans.get(position);
            holder.mBatsmanNameTV.setText(batsmans1.name);
            holder.m4sTV.setText(batsmans1.fours);
            holder.m6sTV.setText(batsmans1.sixes);
            holder.mRunTV.setText(batsmans1.runs);
            holder.mBallTV.setText(batsmans1.balls);
            holder.mSrTV.setText(batsmans1.strike_rate);
            holder.mBatsmanStatusTV.setText("" + batsmans1.batsman_staus);
        }
    }

    @Override
    public int getItemCount() {
        if (batsmanList != null && batsmanList.size() > 0) {
            return batsmanList.size();
        } else if (batsmans != null && batsmans.size() > 0) {
            return batsmans.size();
        } else {
            return 0;
        }

    }

    public class BatsmanViewHolder extends RecyclerView.ViewHolder {
        private TextView mBatsmanNameTV;
        private TextView mBatsmanStatusTV;
        private TextView mRunTV;
        private TextView mBallTV;
        private TextView m4sTV;
        private TextView m6sTV;
        private TextView mSrTV;

        public BatsmanViewHolder(View view) {
            super(view);
            initView(view);
        }

        private void initView(View view) {
            mBatsmanNameTV = view.findViewById(R.id.tv_bats_name);
            mBatsmanStatusTV = view.findViewById(R.id.tv_batsman_stauts);
            mRunTV = view.findViewById(R.id.tv_run);
            mBallTV = view.findViewById(R.id.tv_ball);
            m4sTV = view.findViewById(R.id.tv_4s);
            m6sTV = view.findViewById(R.id.tv_6s);
            mSrTV = view.findViewById(R.id.tv_sr);
        }
    }
}
