/*
 * Shows a contest's prize table, one row per WinnerChildResponse, with a rank or rank range and
 * its prize on alternating row colors. The prize is chosen in priority order. A ticket name comes
 * first if present, then a positive coin amount. Failing both, the row joins the cash amount,
 * share of the prize pool and product text with plus lines. The prize pool string is used only for
 * the percentage prize.
 */
package app.league.adapter;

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

public class WinnerAdapter extends RecyclerView.Adapter<WinnerAdapter.WinnerViewHolder> {

    private Context context;
    private ArrayList<WinnerChildResponse> winners;
    private String prizePool;

    public WinnerAdapter(Context context, ArrayList<WinnerChildResponse> winners, String prizePool) {
        this.context = context;
        this.winners = winners;
        this.prizePool = prizePool;
    }

    @Override
    public WinnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_view_winner_new, parent, false);
        return new WinnerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(WinnerViewHolder holder, int position) {
        WinnerChildResponse winnerChildResponse = winners.get(position);

        holder.rowLayout.setBackgroundColor(holder.rowLayout.getContext().getResources().getColor(getRowColor(position)));
        // Equal bounds show a single rank, e.g. 1 to 1 gives the rank text then " : 1", while 2 to
        // 5 gives " : 2-5".
        if (winnerChildResponse.win_from.equals(winnerChildResponse.win_to)) {
            holder.rankText.setText(context.getResources().getString(R.string.rank) + " : " + winnerChildResponse.win_to);
        } else {
            holder.rankText.setText(context.getResources().getString(R.string.rank) + " : " + winnerChildResponse.win_from + "-" + winnerChildResponse.win_to);
        }

        String prices = "";

        if (winnerChildResponse.ticket_name != null && winnerChildResponse.ticket_name.length() > 0) {

            holder.priceText.setText(winnerChildResponse.ticket_name);
            holder.coinText.setVisibility(View.GONE);
            holder.priceText.setVisibility(View.VISIBLE);
        } else if (winnerChildResponse.bbcoins != null && Integer.parseInt(winnerChildResponse.bbcoins) > 0) {
            prices = winnerChildResponse.bbcoins+"";
            holder.coinText.setText(prices + " " + context.getString(R.string.bb_coines));
            holder.coinText.setVisibility(View.VISIBLE);
            holder.priceText.setVisibility(View.GONE);
        } else {
            holder.coinText.setVisibility(View.GONE);
            holder.priceText.setVisibility(View.VISIBLE);
            // Each prize part ends with the marker "*#", which later separates the parts.
            if (winnerChildResponse.win_amount != null && Float.parseFloat(winnerChildResponse.win_amount) > 0) {
                prices = prices + context.getString(R.string.rs) + winnerChildResponse.win_amount + "*#";
            }

            if (winnerChildResponse.win_percent > 0) {
                // The share is the prize pool times win_percent divided by 100, e.g. pool "1000"
                // at 10 gives 100.0, followed on the next line by the percentage in brackets.
                prices = context.getString(R.string.rs) + ((Float.parseFloat(prizePool) * winnerChildResponse.win_percent) / 100) + "\n" + "(" + winnerChildResponse.win_percent + "% of Prizepool)" + "*#";
            }
            if (winnerChildResponse.win_product != null && winnerChildResponse.win_product.length() > 0) {
                prices = prices + winnerChildResponse.win_product + "*#";
            }
            // The trailing marker is cut off and each remaining marker becomes a line holding "+".
            // For example, an amount part and a product part "Bat" end as the amount, a "+" line,
            // then "Bat". With no parts the price text is set empty.
            if (prices.length() > 0) {
                String cashFinal = prices.substring(0, prices.length() - "*#".length());
                holder.priceText.setText(cashFinal.replace("*#", "\n+\n"));
            } else {
                holder.priceText.setText(prices);
            }
        }
    }

    /**
     * Returns a color resource id, not a color: white for even positions and bg_item_prize for odd
     * ones, so position 0 is white and position 1 tinted.
     */
    private int getRowColor(int itemPosition) {
        int rowColor = R.color.white;
        if (itemPosition % 2 == 0) {
            rowColor = R.color.white;
        } else {
            rowColor = R.color.bg_item_prize;
        }
        return rowColor;
    }

    @Override
    public int getItemCount() {
        return winners.size();
    }

    public class WinnerViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rowLayout;
        TextView rankText, priceText, coinText;

        public WinnerViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            rowLayout = itemView.findViewById(R.id.rl_parent);
            rankText = itemView.findViewById(R.id.tv_rank);
            priceText = itemView.findViewById(R.id.tv_price);
            coinText = itemView.findViewById(R.id.tv_coin);
            rowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
    }
}
