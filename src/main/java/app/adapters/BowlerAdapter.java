package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.API_3Bean.BowlerType3Bean;
import com.brareno.Models.Bowlers_2;
import com.brareno.R;

import java.util.ArrayList;

/**
 * The type Bowler adapter.
 */
public class BowlerAdapter extends RecyclerView.Adapter<BowlerAdapter.BowlerViewHolder> {
    /**
     * Context used to inflate rows. It is not read when binding.
     */
    public Context context;
    public ArrayList<Bowlers_2> bowlerList;
    public ArrayList<BowlerType3Bean> bowlerList_2;


    /**
     * Instantiates a new Bowler adapter.
     *
     * @param context    the context
     * @param bowlerList the bowler list
     */
    public BowlerAdapter(Context context, ArrayList<BowlerType3Bean> bowlerList) {
        // The list is kept by reference, not copied. Changes the caller makes show once the
        // adapter is notified.
        this.context = context;
        this.bowlerList_2 = bowlerList;
    }

    /**
     * On create view holder bowler view holder.
     *
     * @param parent   the parent
     * @param viewType the view type
     * @return the bowler view holder
     */
    @Override
    public BowlerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false gives the row its parent's layout params without attaching it.
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_bowler, parent, false);
        return new BowlerViewHolder(view);
    }

    /**
     * On bind view holder.
     *
     * @param holder   the holder
     * @param position the position
     */
    @Override
    public void onBindViewHolder(BowlerViewHolder holder, int position) {

        // Every value here is read from bowlerList_2, so position must fall inside that list.
        holder.nameView.setText(bowlerList_2.get(position).name);
        holder.oversView.setText(bowlerList_2.get(position).overs);
        holder.maidensView.setText(bowlerList_2.get(position).maidens);
        holder.runsView.setText(bowlerList_2.get(position).runs_conceded);
        holder.wicketsView.setText(bowlerList_2.get(position).wickets);
        holder.noBallsView.setText(bowlerList_2.get(position).noballs);
        holder.widesView.setText(bowlerList_2.get(position).wides);
        holder.economyView.setText(bowlerList_2.get(position).econ);
    }

    /**
     * Get item count int.
     *
     * @return the int
     */
    @Override
    public int getItemCount() {
        // bowlerList_2 takes priority. If both lists are null or empty, the count is zero rather
        // than an exception.
        if (bowlerList_2 != null && bowlerList_2.size() > 0)
            return bowlerList_2.size();
        else if (bowlerList != null && bowlerList.size() > 0)
            return bowlerList.size();
        else
            return 0;
    }

    /**
     * The type Bowler view holder.
     */
    public class BowlerViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView oversView;
        public TextView maidensView;
        public TextView runsView, wicketsView, noBallsView, widesView, economyView;

        /**
         * Instantiates a new Bowler view holder.
         *
         * @param itemView the item view
         */
        public BowlerViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder, so binding does no findViewById calls.
            initView(itemView);
        }

        /**
         * Init view.
         *
         * @param view the view
         */
        public final void initView(View view) {
            // Each id must resolve to a TextView in item_view_bowler. A missing id leaves the
            // field null, and binding then throws.
            nameView = (TextView) view.findViewById(R.id.tv_bowler_name);
            oversView = (TextView) view.findViewById(R.id.tv_over);
            maidensView = (TextView) view.findViewById(R.id.tv_medin);
            runsView = (TextView) view.findViewById(R.id.tv_run);
            noBallsView = (TextView) view.findViewById(R.id.tv_no_ball);
            widesView = (TextView) view.findViewById(R.id.tv_wide);
            economyView = (TextView) view.findViewById(R.id.tv_eco);
            wicketsView = (TextView) view.findViewById(R.id.tv_wik);
        }
    }
}
