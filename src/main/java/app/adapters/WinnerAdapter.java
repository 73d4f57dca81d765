/*
 * Lists a contest's prize tiers in a RecyclerView, one row per rank range, with rows striped in
 * alternating background colours. Each bind shows a single kind of prize: a ticket name first,
 * then a coin count, and otherwise a text built from a cash amount, a share of prizePool and a
 * product. prizePool is the pool size as text and is only read for percentage prizes.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.bean.ResponseBeanModel.WinnerChildResponse;
import com.brareno.R;

import java.util.ArrayList;

/**
 * The type Winner adapter.
 */
public class WinnerAdapter extends RecyclerView.Adapter<WinnerAdapter.WinnerViewHolder> {


    public Context context;
    public ArrayList<WinnerChildResponse> winnerList;
    /**
     * Parsed as a float only when a row has a positive win_percent.
     */
    public String prizePool;

    /**
     * Instantiates a new Winner adapter.
     *
     * @param context    the context
     * @param winnerList the winner list
     * @param prizePool  the prize pool
     */
    public WinnerAdapter(Context context, ArrayList<WinnerChildResponse> winnerList, String prizePool) {
        this.context = context;
        this.winnerList = winnerList;
        this.prizePool = prizePool;
    }

    public class WinnerViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rowLayout;
        public TextView rankView;
        public TextView priceView;
        public TextView coinView;

        /**
         * Instantiates a new Winner view holder.
         *
         * @param itemView the item view
         */
        public WinnerViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        public final void initView(final View view) {
            rowLayout = (RelativeLayout) view.findViewById(R.id.rl_parent);
            rankView = (TextView) view.findViewById(R.id.tv_rank);
            priceView = (TextView) view.findViewById(R.id.tv_price);
            coinView = (TextView) view.findViewById(R.id.tv_coin);

            rowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
    }

    @Override
    public WinnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_item_winners, parent, false);
        return new WinnerViewHolder(view);
    }

    /**
     * @param i the row position
     * @return color resource of the row
     */
    public final int getRowColor(int i) {
        // Even positions get white and odd ones bg_item_prize, so row 0 is white, row 1 shaded and
        // row 2 white again.
        if (i % 2 == 0) {
            return R.color.white;
        } else {
            return R.color.bg_item_prize;
        }

    }

    @Override
    public void onBindViewHolder(WinnerViewHolder holder, int position) {

        WinnerChildResponse item = winnerList.get(position);
        holder.rowLayout.setBackgroundColor(holder.rowLayout.getContext().getResources().getColor(getRowColor(position)));
        // A tier covering one rank shows just that rank. A range such as from 4 to 10 shows
        // "4-10".
        if (item.win_from.equals(item.win_to)) {
            holder.rankView.setText(item.win_to);

        } else {
            holder.rankView.setText(item.win_from + "-" + item.win_to);
        }
        String winAmount = "";
        // Prize kinds are checked in order, and only the first one present is shown. Each branch
        // sets the visibility of both views because holders are reused.
        if (item.ticket_name != null && item.ticket_name.length() > 0) {
            winAmount = item.ticket_name;
            holder.priceView.setText(winAmount);
            holder.coinView.setVisibility(View.GONE);
            holder.priceView.setVisibility(View.VISIBLE);
        } else if (item.bbcoins != null && Integer.parseInt(item.bbcoins) > 0) {
            winAmount = item.bbcoins + "";
            holder.coinView.setText(winAmount + " " + context.getString(R.string.bb_coines));
            holder.coinView.setVisibility(View.VISIBLE);
            holder.priceView.setVisibility(View.GONE);
        } else {
            holder.coinView.setVisibility(View.GONE);
            holder.priceView.setVisibility(View.VISIBLE);

            // Each part added to winAmount ends with the marker "*#", which is later turned into a
            // plus separator.
            if (item.win_amount != null && Float.parseFloat(item.win_amount) > 0) {
                winAmount = winAmount + context.getString(R.string.rs) + "" + item.win_amount + "*#";
            }

            // a percentage prize replaces any fixed amount set above
            if (item.win_percent > 0) {
                // Example: prizePool "1000" and win_percent 10 give 1000 × 10 / 100 = 100.0 after
                // the rs string, followed by the percentage note on a new line.
                winAmount = context.getString(R.string.rs) + Float.parseFloat(prizePool) * (item.win_percent) / 100 + "" + "\n(" + item.win_percent + "% of Prizepool)*#";
            }

            if (item.win_product != null && item.win_product.length() > 0) {
                winAmount = winAmount + item.win_product + "*#";
            }
            if (winAmount.length() > 0) {
                // Drops the trailing two-character marker, then turns each remaining marker into a
                // line holding "+". For example, an amount of 50 and a product Bat build the rs
                // string, 50, "*#", Bat, "*#", which is shown on three lines: the amount, "+",
                // then Bat.
                String finalAmount = winAmount.substring(0, (winAmount.length() - 2));
                holder.priceView.setText(finalAmount.replace("*#", "\n" + "+" + "\n"));
            } else {
                holder.priceView.setText(winAmount);
            }
        }
    }

    @Override
    public int getItemCount() {
        return winnerList.size();
    }


}
