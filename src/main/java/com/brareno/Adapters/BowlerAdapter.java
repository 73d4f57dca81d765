/*
 * Fills bowling scorecard rows from one of two list types. ResponseBeanModel Bowler objects have
 * their overs text and economy built here from raw counts. Models Bowlers_2 objects have their
 * values shown as given. Each constructor sets one list and leaves the other null. Binding and
 * item count both use the first list that is non-null and non-empty, checked in the same order, so
 * they always agree. With neither list, no rows appear.
 */
package com.brareno.Adapters;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brareno.Activities.ScoreCardActivity;
import com.brareno.bean.ResponseBeanModel.Bowler;
import com.brareno.Models.Bowlers_2;
import com.brareno.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class BowlerAdapter extends RecyclerView.Adapter<BowlerAdapter.BowlerViewHolder> {
    Context context;
    ArrayList<Bowler> mBowlerListTeamA;
    /**
     * Filled only by the ScoreCardActivity constructor. The overload is chosen by the list's
     * element type, not by the kind of context passed.
     */
    ArrayList<Bowlers_2> bowlers_2s;

    public BowlerAdapter(Context context, ArrayList<Bowler> mBowlerListTeamA) {
        this.context = context;
        this.mBowlerListTeamA = mBowlerListTeamA;
    }

    public BowlerAdapter(ScoreCardActivity context, ArrayList<Bowlers_2> bowlers_2s) {
        this.context = context;
        this.bowlers_2s = bowlers_2s;
    }

    @Override
    public BowlerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_bowler, parent, false);
        return new BowlerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BowlerViewHolder holder, int position) {
        if (mBowlerListTeamA != null && mBowlerListTeamA.size() > 0) {
            Bowler bowler = mBowlerListTeamA.get(position);
            holder.tv_bowler_name.setText(bowler.getAttributesBowler().batsmanName);
            // Shown as completed overs, a dot, then the extra balls. So 3 overs and 2 balls reads
            // 3.2, which is a count and not a decimal fraction.
            holder.tv_over.setText(bowler.getAttributesBowler().overs_bowled + "." + bowler.getAttributesBowler().balls_bowled);
            holder.tv_medin.setText(bowler.getAttributesBowler().maidens_bowled);
            holder.tv_run.setText(bowler.getAttributesBowler().runs_conceded);
            holder.tv_wik.setText(bowler.getAttributesBowler().wickets_taken);
            holder.tv_no_ball.setText(bowler.getAttributesBowler().no_balls);
            holder.tv_wide.setText(bowler.getAttributesBowler().wides);

            // The dot form is not a decimal, so the balls are first turned into a fraction of a
            // six-ball over: 3 overs and 2 balls give 3 + 2/6 = 3.333.... Any field that is not
            // numeric makes parseFloat throw.
            float balling_over =(Float.parseFloat(bowler.getAttributesBowler().overs_bowled) + (Float.parseFloat(bowler.getAttributesBowler().balls_bowled) / 6));
            // Economy is runs per over. If no overs were bowled it is 0, so there is no division
            // by zero. For example, 25 runs over 3.333... overs gives 7.5, which the ##.## format
            // shows as 7.5.
            Float eco = balling_over > 0 ? Float.parseFloat(bowler.getAttributesBowler().runs_conceded) / balling_over : 0f;
            DecimalFormat format= new DecimalFormat("##.##");
            holder.tv_eco.setText(format.format(eco));

        } else if (bowlers_2s != null && bowlers_2s.size() > 0) {
            // These values come preformatted, so overs and economy are shown as stored, without
            // the calculation used for the other list.
            Bowlers_2 bowlers = bowlers_2s.get(position);
            holder.tv_bowler_name.setText(bowlers.name);
            holder.tv_over.setText(bowlers.overs);
            holder.tv_medin.setText(bowlers.maiden_overs);
            holder.tv_run.setText(bowlers.runs);
            holder.tv_wik.setText(bowlers.wickets);
            holder.tv_no_ball.setText(bowlers.balls);
            holder.tv_eco.setText(bowlers.economy);

        }
    }

    @Override
    public int getItemCount() {
        if (mBowlerListTeamA != null && mBowlerListTeamA.size() > 0) {
            return mBowlerListTeamA.size();
        } else if (bowlers_2s != null && bowlers_2s.size() > 0) {
            return bowlers_2s.size();
        } else {
            return 0;
        }
    }

    public class BowlerViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_bowler_name;
        private TextView tv_over;
        private TextView tv_medin;
        private TextView tv_run;
        private TextView tv_no_ball;
        private TextView tv_wide;
        private TextView tv_eco;
        private TextView tv_wik;

        public BowlerViewHolder(View view) {
            super(view);
            initView(view);
        }

        private void initView(View view) {
            tv_bowler_name = view.findViewById(R.id.tv_bowler_name);
            tv_over = view.findViewById(R.id.tv_over);
            tv_medin = view.findViewById(R.id.tv_medin);
            tv_run = view.findViewById(R.id.tv_run);
            tv_no_ball = view.findViewById(R.id.tv_no_ball);
            tv_wide = view.findViewById(R.id.tv_wide);
            tv_eco = view.findViewById(R.id.tv_eco);
            tv_wik = view.findViewById(R.id.tv_wik);
        }
    }
}
