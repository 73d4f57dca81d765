/*
 * Binds bowling figures into rows of item_view_bowler from one of two lists, and which list is
 * filled depends on the constructor used. The Bowler list wins whenever it is non-empty:
 * onBindViewHolder reads it and getItemCount sizes by it, with economy worked out here from overs,
 * balls and runs. Otherwise the Bowlers_2 list is shown as given, economy included. Both methods
 * apply the same test, so a bound position always falls inside the list it reads.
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
import com.brareno.bean.ResponseBeanModel.Bowler;
import com.brareno.Football.FootballActivities.FootballScoreCardActivity;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiScoreCardActivity;
import com.brareno.Models.Bowlers_2;
import com.brareno.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class BowlerListAdapter extends RecyclerView.Adapter<BowlerListAdapter.BowlerViewHolder> {


    /**
     * Used only to get the LayoutInflater for new rows.
     */
    public Context context;
    /**
     * Source for the Bowler path; left null by every constructor that takes Bowlers_2.
     */
    public ArrayList<Bowler> bowlers;
    public ArrayList<Bowlers_2> scoreBowlers;


    public BowlerListAdapter(FootballScoreCardActivity context, ArrayList<Bowlers_2> scoreBowlers){

    }
    public BowlerListAdapter(KabaddiScoreCardActivity context, ArrayList<Bowlers_2> scoreBowlers){

    }


    /**
     * The only overload that accepts an ArrayList<Bowler>, so every caller with Bowler data lands
     * here.
     */
    public BowlerListAdapter(Context context, ArrayList<Bowler> bowlers) {
        this.context = context;
        this.bowlers = bowlers;
    }
    public BowlerListAdapter(ScoreLiveActivity context, ArrayList<Bowlers_2> scoreBowlers) {
        this.context = context;
        this.scoreBowlers = scoreBowlers;
    }

    /** The live-score panel's form (LiveScoreFragment passes its activity): as ScoreLiveActivity's. */
    public BowlerListAdapter(FragmentActivity context, ArrayList<Bowlers_2> scoreBowlers) {
        this.context = context;
        this.scoreBowlers = scoreBowlers;
    }


    @Override
    public BowlerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_view_bowler, parent, false);
        return new BowlerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(BowlerViewHolder holder, final int position) {

        if (bowlers != null && bowlers.size() > 0) {

            Bowler bowler = bowlers.get(position);

            holder.getNameView().setText(bowler.getAttributesBowler().batsmanName);
            // Joins whole overs and leftover balls with a dot, so 3 overs and 4 balls read as
            // "3.4" in cricket notation, not as a decimal.
            holder.getOversView().setText(bowler.getAttributesBowler().overs_bowled+"."+bowler.getAttributesBowler().balls_bowled);
            holder.getMaidensView().setText(bowler.getAttributesBowler().maidens_bowled);
            holder.getRunsView().setText(bowler.getAttributesBowler().runs_conceded);
            holder.getWicketsView().setText(bowler.getAttributesBowler().wickets_taken);
            holder.getNoBallsView().setText(bowler.getAttributesBowler().no_balls);
            holder.getWidesView().setText(bowler.getAttributesBowler().wides);


            // Turns that notation into real overs: 3 + 4 / 6.0 gives about 3.667. Both fields must
            // parse as numbers, or Float.parseFloat throws NumberFormatException.
            float noofOvers= Float.parseFloat(bowler.getAttributesBowler().overs_bowled)
                    + Float.parseFloat(bowler.getAttributesBowler().balls_bowled) / 6.0f;

            // Economy is runs per over, e.g. 25 / 3.667 ≈ 6.818; with no overs or balls bowled it
            // is set to 0 instead of dividing by zero.
            Float economyRateCal = noofOvers > 0 ? (Float.parseFloat(bowler.getAttributesBowler().runs_conceded))
                    / (noofOvers) : 0f;

            // The pattern keeps at most two decimals and drops trailing zeros, so 6.818 shows as
            // "6.82", 6.5 as "6.5" and 0 as "0".
            DecimalFormat df = new DecimalFormat("##.##");
            String er = df.format(economyRateCal);

            holder.getEconomyView().setText(er);
        }

        else if (scoreBowlers != null && scoreBowlers.size() > 0){
            // Bowlers_2 values go straight to the views without parsing or arithmetic.
            Bowlers_2 bowler = scoreBowlers.get(position);

            holder.getNameView().setText(bowler.name);
            holder.getOversView().setText(bowler.overs);
            holder.getMaidensView().setText(bowler.maiden_overs);
            holder.getRunsView().setText(bowler.runs);
            holder.getWicketsView().setText(bowler.wickets);
            holder.getNoBallsView().setText(bowler.balls);
            holder.getEconomyView().setText(bowler.economy);
        }


    }

    @Override
    public int getItemCount() {
        // Mirrors the branch order in onBindViewHolder; with both lists null or empty the list
        // shows no rows.
        if (bowlers != null && bowlers.size() > 0)
            return bowlers.size();
        else if (scoreBowlers != null && scoreBowlers.size()>0)
            return scoreBowlers.size();
        else
            return 0;
    }

    /**
     * Holds one row's eight text views, looked up once when the row is created so binding only
     * sets text.
     */
    public class BowlerViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView, oversView, maidensView, runsView, wicketsView, noBallsView, widesView, economyView;

        public BowlerViewHolder(View itemView) {
            super(itemView);

            initView(itemView);
        }

        /**
         * Each ID must exist in item_view_bowler, or findViewById returns null and the first
         * setText on that field throws.
         */
        public final void initView(View v) {
            nameView = v.findViewById(R.id.tv_bowler_name);
            oversView = v.findViewById(R.id.tv_over);
            maidensView = v.findViewById(R.id.tv_medin);
            runsView = v.findViewById(R.id.tv_run);
            noBallsView = v.findViewById(R.id.tv_no_ball);
            widesView = v.findViewById(R.id.tv_wide);
            economyView = v.findViewById(R.id.tv_eco);
            wicketsView = v.findViewById(R.id.tv_wik);
        }

        TextView getNameView() {
            return nameView;
        }

        TextView getOversView() {
            return oversView;
        }

        TextView getMaidensView() {
            return maidensView;
        }

        TextView getRunsView() {
            return runsView;
        }

        TextView getWicketsView() {
            return wicketsView;
        }

        TextView getNoBallsView() {
            return noBallsView;
        }

        TextView getWidesView() {
            return widesView;
        }

        TextView getEconomyView() {
            return economyView;
        }
    }
}
