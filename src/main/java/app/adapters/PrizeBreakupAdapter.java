/*
 * Fills a RecyclerView with a fixed prize table of 11 ranked rows; no data is read, so the rank,
 * prize and row shade all derive from the position alone.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.R;

public class PrizeBreakupAdapter extends RecyclerView.Adapter<PrizeBreakupAdapter.PrizeViewHolder> {

    public Context context;

    public PrizeBreakupAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(PrizeViewHolder holder, int position) {
        // Ranks are one-based: position 0 shows "1" and position 10 shows "11".
        holder.rankView.setText(""+(position+1));
        // Only the first rank gets the larger prize; ranks 2 to 11 share the smaller one, written
        // with Indian digit grouping.
        if(position == 0){
            holder.prizeView.setText("₹10,00,000");
        }else{
            holder.prizeView.setText("₹1,00,000");
        }
        // Rows alternate white and light grey, starting with white at rank 1; both colours are set
        // because recycled rows keep their last background.
        if(position%2==0)
            holder.rowLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        else
            holder.rowLayout.setBackgroundColor(Color.parseColor("#f3f3f3"));

    }

    @NonNull
    @Override
    public PrizeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_finalprizebreakup_nfcc, parent, false);
        return new PrizeViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A fixed count; changing it adds or removes ranks, and every rank beyond the first pays
        // the smaller prize.
        return 11;
    }


    public class PrizeViewHolder extends RecyclerView.ViewHolder {

        public TextView rankView;
        public TextView prizeView;
        public LinearLayout rowLayout;

        public PrizeViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        public final void initView(View v) {
            rankView = v.findViewById(R.id.tv_rank);
            prizeView = v.findViewById(R.id.tv_prize);
            rowLayout = v.findViewById(R.id.ll_top);
        }
    }
}
