/*
 * Shows prize rows by rank, where each rank's payout is its share of the investment pool scaled to
 * the winning amount. The row count comes from the constructor's itemCount, not from the list, and
 * each bound row reads winnerInvestments at its position. Binding hides the coin text and shows
 * the price text, which receives the computed amount.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.bean.ResponseBeanModel.WinnerInvestmentChildResponse;
import com.brareno.R;

import app.util.AppUtils;

import java.util.ArrayList;

/**
 * @Description Adapter class show winner investment offer list rank wise
 */

public class WinnerInvestmentAdapter extends RecyclerView.Adapter<WinnerInvestmentAdapter.WinnerInvestmentViewHolder> {

    private ArrayList<WinnerInvestmentChildResponse> winnerInvestments;
    private Context context;
    private float winningAmount, prizePool;
    /**
     * getItemCount returns this value, so the list must hold at least this many entries for every
     * bound row to find its data.
     */
    private int itemCount;

    public WinnerInvestmentAdapter(int itemCount, Context context, ArrayList<WinnerInvestmentChildResponse> winnerInvestments, float winningAmount, float prizePool) {
        this.context = context;
        this.winnerInvestments = winnerInvestments;
        this.winningAmount = winningAmount;
        this.prizePool = prizePool;
        this.itemCount = itemCount;
        AppUtils.logDebug(" TOTAL CASH || WINNING AMOUNT || PRIZE POOL ", "===> " + this.prizePool + "|| " + winningAmount);
    }

    @Override
    public WinnerInvestmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_view_leaderboard_winner, parent, false);
        return new WinnerInvestmentViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(WinnerInvestmentViewHolder holder, int position) {

        final WinnerInvestmentChildResponse data = winnerInvestments.get(position);
        holder.getRankText().setText(context.getResources().getString(R.string.rank) + " : " + data.rank);
        // Both visibilities are set on every bind so that recycled rows always look the same.
        holder.getCoinText().setVisibility(View.GONE);
        holder.getPriceText().setVisibility(View.VISIBLE);
        try {
            // The payout is cash_applied divided by prizePool, times winningAmount, with the int
            // cast cutting off the fraction. For example, 50 of a 200 pool with 1000 to win gives
            // 0.25 × 1000 = 250, and 30 of 90 with 100 gives 33.33, shown as 33. If the
            // computation throws, the price text keeps whatever the holder already showed.
            int winValue = (int) ((data.cash_applied / prizePool) * winningAmount);
            holder.getPriceText().setText(context.getString(R.string.rs) + winValue);
        } catch (Exception e) {

        }


    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    public class WinnerInvestmentViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout parentLayout;
        private TextView rankText, priceText, coinText;


        public WinnerInvestmentViewHolder(View view) {
            super(view);
            initView(view);
        }

        private void initView(View view) {

            parentLayout = (RelativeLayout) view.findViewById(R.id.rl_parent);
            rankText = (TextView) view.findViewById(R.id.tv_rank);
            priceText = (TextView) view.findViewById(R.id.tv_price);
            coinText = (TextView) view.findViewById(R.id.tv_coin);

            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                }
            });

        }

        private TextView getRankText() {
            return rankText;
        }

        private TextView getPriceText() {
            return priceText;
        }

        private TextView getCoinText() {
            return coinText;
        }
    }
}
