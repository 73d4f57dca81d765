/*
 * Binds batting scorecard entries to RecyclerView rows, one row per BatsmenType3Bean, each
 * inflated from item_view_batsman. A BatsmanViewHolder looks up its seven text views once when it
 * is created. onBindViewHolder then copies the entry's name, fours, sixes, runs, balls faced,
 * strike rate and dismissal text into them. The list is the one passed to the constructor, so the
 * row count follows its current size.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.API_3Bean.BatsmenType3Bean;
import com.brareno.R;

import java.util.ArrayList;

public class BatsmanAdapter extends RecyclerView.Adapter<BatsmanAdapter.BatsmanViewHolder> {

    public Context context;
    public ArrayList<BatsmenType3Bean> batsmen;

    public BatsmanAdapter(Context context, ArrayList<BatsmenType3Bean> batsmen) {
        this.context = context;
        this.batsmen = batsmen;
    }

    @Override
    public BatsmanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take layout params from the
        // RecyclerView and leaves attaching the view to it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_batsman, parent, false);
        return new BatsmanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BatsmanViewHolder holder, int position) {
        // Binding only runs when the list holds entries.
        if (batsmen != null && batsmen.size() > 0) {
            BatsmenType3Bean bp = batsmen.get(position);

            holder.getName().setText(bp.name);
            holder.getFours().setText(bp.fours);
            holder.getSixes().setText(bp.sixes);
            // Appending an empty string turns runs into a String, so setText takes the text
            // overload whatever the field's type; how_out is handled the same way below.
            holder.getRuns().setText(bp.runs + "");
            holder.getBalls().setText(bp.balls_faced);
            holder.getStrikeRate().setText(bp.strike_rate);
            holder.getHowOut().setText(bp.how_out + "");
        }
    }

    @Override
    public int getItemCount() {
        return batsmen.size();
    }

    public class BatsmanViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView howOut;
        public TextView runs;
        public TextView balls;
        public TextView fours;
        public TextView sixes;
        public TextView strikeRate;

        public BatsmanViewHolder(View view) {
            super(view);
            initView(view);
        }

        private TextView getName() {
            return name;
        }

        private TextView getFours() {
            return fours;
        }

        private TextView getSixes() {
            return sixes;
        }

        private TextView getRuns() {
            return runs;
        }

        private TextView getBalls() {
            return balls;
        }

        private TextView getStrikeRate() {
            return strikeRate;
        }

        private TextView getHowOut() {
            return howOut;
        }

        /**
         * Called once from the constructor; the holder keeps these references so each later bind
         * skips the findViewById lookups.
         */
        public final void initView(View view) {
            name = view.findViewById(R.id.tv_bats_name);
            howOut = view.findViewById(R.id.tv_batsman_stauts);
            runs = view.findViewById(R.id.tv_run);
            balls = view.findViewById(R.id.tv_ball);
            fours = view.findViewById(R.id.tv_4s);
            sixes = view.findViewById(R.id.tv_6s);
            strikeRate = view.findViewById(R.id.tv_sr);
        }
    }
}
