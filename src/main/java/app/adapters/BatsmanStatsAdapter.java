/*
 * Fills batting-scorecard rows in a RecyclerView from one of two lists: Batsman beans, whose
 * strike rate is computed here from runs and balls, or Batsmans models, whose strike rate arrives
 * ready as text. Each constructor fills at most one of the lists. getItemCount and
 * onBindViewHolder both test batsmen first and fall back to batsmansList, so they agree on which
 * list drives the rows. Each inflated item_view_batsman row keeps its seven TextViews in a
 * BatsmanViewHolder, so binding only sets text.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.ScoreLiveActivity;
import com.brareno.bean.ResponseBeanModel.Batsman;
import com.brareno.Football.FootballActivities.FootballScoreCardActivity;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiScoreCardActivity;
import com.brareno.Models.Batsmans;
import com.brareno.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class BatsmanStatsAdapter extends RecyclerView.Adapter<BatsmanStatsAdapter.BatsmanViewHolder> {
    public Context context;
    public ArrayList<Batsman> batsmen;
    public ArrayList<Batsmans> batsmansList;


    /**
     * Looks up the row's views once in initView when the row is inflated, so recycled rows skip
     * findViewById on each bind.
     */
    public class BatsmanViewHolder extends RecyclerView.ViewHolder {
        public TextView batsNameView;
        public TextView batsmanStatusView;
        public TextView foursView;
        public TextView sixesView;
        public TextView runView;
        public TextView ballView;
        public TextView strikeRateView;

        public BatsmanViewHolder(View v) {
            super(v);
            initView(v);
        }

        public final void initView(View v) {
            batsNameView = v.findViewById(R.id.tv_bats_name);
            batsmanStatusView = v.findViewById(R.id.tv_batsman_stauts);
            runView = v.findViewById(R.id.tv_run);
            ballView = v.findViewById(R.id.tv_ball);
            foursView = v.findViewById(R.id.tv_4s);
            sixesView = v.findViewById(R.id.tv_6s);
            strikeRateView = v.findViewById(R.id.tv_sr);

        }
    }

    /**
     * Feeds the computed-strike-rate path: batsmen set here takes priority over batsmansList in
     * every count and bind.
     */
    public BatsmanStatsAdapter(Context ctx, ArrayList<Batsman> list) {
        context = ctx;
        batsmen = list;
    }

    @Override
    public void onBindViewHolder(BatsmanViewHolder viewHolder, int position) {
        if (batsmen != null && batsmen.size() > 0) {
            Batsman batsman = batsmen.get(position);
            viewHolder.batsNameView.setText(batsman.getBatsmanAttributes().batsmanName);
            viewHolder.foursView.setText(batsman.getBatsmanAttributes().fours_scored);
            viewHolder.sixesView.setText(batsman.getBatsmanAttributes().sixes_scored);
            viewHolder.runView.setText(batsman.getBatsmanAttributes().runs_scored);
            viewHolder.ballView.setText(batsman.getBatsmanAttributes().balls_faced);
            // Strike rate is runs per 100 balls. For example, 37 runs off 27 balls gives 3700 / 27
            // = 137.037..., which the "##.##" pattern prints as "137.04", while 150.0 prints as
            // "150". Float.parseFloat throws NumberFormatException if runs_scored or balls_faced
            // is not a number.
            Float strikeRate = (Float.parseFloat(batsman.getBatsmanAttributes().runs_scored) * 100) / (Float.parseFloat(batsman.getBatsmanAttributes().balls_faced));
            // No balls faced yet: show a strike rate of 0
            if (strikeRate.isNaN() || strikeRate.isInfinite()) strikeRate = 0F;
            viewHolder.strikeRateView.setText(new DecimalFormat("##.##").format(strikeRate));
            // Concatenating with "" turns a null player_status into the text "null" instead of
            // throwing.
            viewHolder.batsmanStatusView.setText(batsman.player_status + "");
        } else {
            // The Batsmans path shows the given strike_rate text unchanged; nothing is computed or
            // formatted here.
            if (batsmansList != null && batsmansList.size() > 0) {
                Batsmans batsman = batsmansList.get(position);
                viewHolder.batsNameView.setText(batsman.name);
                viewHolder.foursView.setText(batsman.fours);
                viewHolder.sixesView.setText(batsman.sixes);
                viewHolder.runView.setText(batsman.runs);
                viewHolder.ballView.setText(batsman.balls);
                viewHolder.strikeRateView.setText(batsman.strike_rate);
                viewHolder.batsmanStatusView.setText(batsman.batsman_staus + "");
            }
        }
    }

    @Override
    public BatsmanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the row the parent's layout params, and
        // RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_batsman, parent, false);
        return new BatsmanViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // An empty list counts as absent, so an empty batsmen list defers to batsmansList, and 0
        // rows result when neither has entries.
        if (batsmen != null && batsmen.size() > 0) return batsmen.size();
        else if (batsmansList != null && batsmansList.size() > 0) return batsmansList.size();
        return 0;
    }

    public BatsmanStatsAdapter(KabaddiScoreCardActivity mContext, ArrayList<Batsmans> battingDetails1) {
    }

    public BatsmanStatsAdapter(ScoreLiveActivity mContext, ArrayList<Batsmans> battingDetails1) {
        context = mContext;
        batsmansList = battingDetails1;
    }

    public BatsmanStatsAdapter(FootballScoreCardActivity mContext, ArrayList<Batsmans> battingDetails1) {
    }

    /** The live-score panel's form (LiveScoreFragment passes its activity): as ScoreLiveActivity's. */
    public BatsmanStatsAdapter(FragmentActivity mContext, ArrayList<Batsmans> battingDetails1) {
        context = mContext;
        batsmansList = battingDetails1;
    }
}
